/*
 * Holds one int type starting at 0 and reports code 35 with getOffLineMapUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class VerifyCodeRequest extends ApiRequest {

    private int type;

    public final int getType() {
        return type;
    }

    @Override
    public final int getCode() {
        return 35;
    }

    @Override
    public final String getPath() {
        return getOffLineMapUrl;
    }

}
