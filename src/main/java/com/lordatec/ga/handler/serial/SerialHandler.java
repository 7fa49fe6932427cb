/*
 * Runs each request on a supplied Executor and acts on the returned status code. The task calls
 * serialHandle; on TOKEN_EXPIRE it invalidates the local token and, if a non-empty token comes
 * back, calls serialHandle once more.
 */
package com.lordatec.ga.handler.serial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.TokenManger;
import com.lordatec.ga.handler.EventHandler;
import com.lordatec.ga.handler.HandleResult;

import java.util.concurrent.Executor;

/**
 * @Description: 串行处理事件
 */
public abstract class SerialHandler implements EventHandler {

    private Executor pool;

    private Context mContext;

    public SerialHandler(Context context,Executor pool) {
        this.pool=pool;
        mContext=context;
    }

    @Override
    public void handle(final Bundle params, final String token, final GACallBack callback) {

        // handle returns immediately; whether calls run one at a time depends on the executor
        // passed in.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                HandleResult handleResult = serialHandle(params, token, callback);
                if (HandleResult.ResultCode.TOKEN_EXPIRE.equals(handleResult.getResultCode())) {
                    TokenManger tokenManger = TokenManger.getInstance(mContext);
                    tokenManger.invalidateLocalToken();
                    String newToken = tokenManger.getToken();
                    if (!TextUtils.isEmpty(newToken)) {
                        // The retry's result is not checked, and this class never invokes the
                        // callback.
                        serialHandle(params, newToken, callback);
                    }
                }
            }
        });
    }

    public abstract HandleResult serialHandle(Bundle params, String token, GACallBack callback);

}
