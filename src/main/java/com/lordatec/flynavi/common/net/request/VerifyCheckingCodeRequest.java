/*
 * Checks a verification code at the verifyCheckingCode endpoint with code 36.
 */
package com.lordatec.flynavi.common.net.request;

public final class VerifyCheckingCodeRequest extends ApiRequest {
    /** 安全验证码*/
    private int code;

    /**
     * Returns the stored code field. getCode below returns the fixed request code 36, not this
     * value.
     */
    public final int getCheckingCode() {
        return code;
    }

    @Override
    public final int getCode() {
        return 36;
    }

    @Override
    public final String getPath() {
        return verifyCheckingCodeUrl;
    }
}
