/*
 * Holds one int type starting at 0 and reports code 34 with getWebUrl, the same shape as
 * VerifyCodeRequest.
 */
package com.lordatec.flynavi.common.net.request;

public final class WebRequest extends ApiRequest {

    private int type;

    public final int getType() {
        return type;
    }

    @Override
    public final int getCode() {
        return 34;
    }

    @Override
    public final String getPath() {
        return getWebUrl;
    }

}
