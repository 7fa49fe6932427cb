/*
 * Runs one HTTP exchange on behalf of the navigation engine and reports the outcome back through
 * NaviEngine under the given requestId and routeId. run attaches the account uid as the sid query
 * parameter and sends a GET or a POST depending on requestMode. On result code 6 or 8 it clears
 * the cached uid and retries exactly once with a fresh uid. Caught exceptions become synthetic
 * status codes, and the finally block passes whatever result exists to dispatchResult.
 */
package com.lordatec.flynavi.adapter.navi;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.PathConfig;
import com.lordatec.flynavi.common.util.http.HttpRequester;
import com.lordatec.flynavi.common.util.http.HttpResult;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.exception.SessionException;

import java.util.Map;

final class RouteRequestTask implements Runnable {

    private NaviEngine engine = null;
    private AccountHelper account;
    /**
     * routeId and requestId are only echoed back to the engine so that it can match the reply to
     * its request.
     */
    private int routeId = -1;
    private int requestMode = 1;
    private String url = null;
    private Map formParams;
    private Map queryParams;
    private int requestId = -1;
    private byte[] body;

    public RouteRequestTask(NaviEngine engine, int requestId, int routeId, int requestMode, String url, Map formParams,
                            Map queryParams, byte[] body) {
        this.engine = engine;
        this.requestId = requestId;
        account = AccountHelper.getInstance(engine.context);
        this.routeId = routeId;
        this.requestMode = requestMode;
        this.url = url;
        this.formParams = formParams;
        this.queryParams = queryParams;
        this.body = body;
    }

    /**
     * Maps the result to an engine request state. HTTP 200 delivers the body and then state 1;
     * status 2 gives state 3; every other status gives state 2.
     */
    private void dispatchResult(HttpResult result) {
        if (engine == null) {
            return;
        }
        switch (result.getHttpStatus()) {
            case 200:
                PathConfig.init();
                byte[] body = result.getBody();
                // The data is handed over before state 1 is reported.
                engine.receiveNetData(requestId, routeId, body, body.length);
                engine.setNetRequestState(requestId, routeId, 1);
                break;
            // Statuses 3 and 4 are the synthetic values set by run's exception handlers, not HTTP
            // codes.
            case 2:
                PathConfig.init();
                engine.setNetRequestState(requestId, routeId, 3);
                break;
            case 3:
                PathConfig.init();
                engine.setNetRequestState(requestId, routeId, 2);
                break;
            case 4:
                PathConfig.init();
                engine.setNetRequestState(requestId, routeId, 2);
                break;
            default:
                PathConfig.init();
                engine.setNetRequestState(requestId, routeId, 2);
                break;
        }
    }

    @Override
    public final void run() {
        HttpResult result = null;
        try {
            String uid = account.getUid();
            if (StringUtils.isBlank(uid)) {
                throw new SessionException();
            }
            // The sid is written into the caller's queryParams map.
            queryParams.put("sid", uid);

            HttpRequester h = new HttpRequester();
            switch (requestMode) {
                case 1:
                    result = h.get(url, formParams, queryParams);
                    // the session is refreshed once and the request repeated
                    if (result.getRsValue() == 8
                            || result.getRsValue() == 6) {
                        account.clearCachedUid();
                        uid = account.getUid();
                        if (StringUtils.isBlank(uid)) {
                            throw new SessionException();
                        }
                        queryParams.put("sid", uid);
                        result = h.get(url, formParams, queryParams);
                    }
                    break;
                case 2:
                    result = h.post(url, body, queryParams);
                    if (result.getRsValue() == 8
                            || result.getRsValue() == 6) {
                        account.clearCachedUid();
                        uid = account.getUid();
                        if (StringUtils.isBlank(uid)) {
                            throw new SessionException();
                        }
                        queryParams.put("sid", uid);
                        result = h.post(url, body, queryParams);
                    }
                    break;
            }
        } catch (NetworkException e) {
            result = new HttpResult();
            result.setHttpStatus(4);
        } catch (ServiceException e) {
            result = new HttpResult();
            result.setHttpStatus(4);
        } catch (SessionException e) {
            result = new HttpResult();
            result.setHttpStatus(3);
        } finally {
            this.dispatchResult(result);
        }
    }
}
