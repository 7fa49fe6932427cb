/*
 * Runs a request on the calling thread and delivers its outcome on the main looper. handle calls
 * the subclass's getResponse, stores the result in the shared response field, and branches on its
 * status: SUCCESS posts doSuccess, TOKEN_EXPIRE invalidates the local token and repeats
 * getResponse once with a new token, and any other status posts onResponseError. Request and
 * response exceptions are also reported through onResponseError.
 */
package com.lordatec.ga.handler.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.TokenManger;
import com.lordatec.ga.handler.EventHandler;
import com.lordatec.ga.handler.HandleResult;
import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.protocol.response.GAResponse;

/**
 * @Description: 主线程中处理相应的业务逻辑
 */
public abstract class MainThreadHandler implements EventHandler {

    /**
     * Written by handle and read later by doSuccess in subclasses, so a posted runnable sees the
     * value held when it runs.
     */
    protected GAResponse response;

    private Context mContext;

    private Handler handler;

    public MainThreadHandler(Context context) {
        this.mContext = context;
        // Uses the context's main looper, so every callback is posted to the UI thread even when
        // handle runs elsewhere.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void handle(final Bundle params, final String token, final GACallBack callback) {
        try {
            // getResponse runs on the thread that called handle; only the callback delivery below
            // moves to the main thread.
            response = getResponse(params, token);
            if (HandleResult.ResultCode.TOKEN_EXPIRE.equals(response.getStatus())) {
                TokenManger tokenManger = TokenManger.getInstance(mContext);
                tokenManger.invalidateLocalToken();
                String newToken = tokenManger.getToken();
                // An empty or null new token ends the retry and reports "token is null".
                if (!TextUtils.isEmpty(newToken)) {
                    // Only one retry: if the new token also yields TOKEN_EXPIRE, that code goes to
                    // the error branch below.
                    response = getResponse(params, newToken);
                    if (HandleResult.ResultCode.SUCCESS.equals(response.getStatus())) {
                        // A null callback means the outcome is dropped silently, and the same
                        // holds on every branch.
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    doSuccess(callback);
                                }
                            });
                        }
                    } else {
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponseError(response.getStatus());
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponseError("token is null");
                            }
                        });
                    }
                }
            } else if (HandleResult.ResultCode.SUCCESS.equals(response.getStatus())) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            doSuccess(callback);
                        }
                    });
                }
            } else {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponseError(response.getStatus());
                        }
                    });
                }
            }
        } catch (final RequestException e) {
            // The exception's toString text, not a status code, is passed as the error.
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponseError(e.toString());
                    }
                });
            }
        } catch (final ResponseException e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponseError(e.toString());
                    }
                });
            }
        }
    }

    /**
     * Called on the main thread only when the status is SUCCESS; it reads the response field to
     * pass data to the callback.
     */
    public abstract void doSuccess(final GACallBack callback);

    /**
     * Must build and send the request with the given token; it is called a second time with a
     * fresh token on TOKEN_EXPIRE.
     */
    public abstract GAResponse getResponse(Bundle params, String token) throws RequestException, ResponseException;


}
