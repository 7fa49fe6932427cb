/*
 * Resets a password. Callers set the account, the verification code and the new password, and the
 * request goes to the findpass endpoint with code 16. All three strings start null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName FindPasswordRequest
 * @Description 找回密码，设置新的密码
 */
public final class FindPasswordRequest extends ApiRequest {

    /** 账号*/
    private String account;
    /** 验证码*/
    private String verifyCode;
    /** 新密码*/
    private String newPassword;

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    @Override
    public final int getCode() {
        return 16;
    }

    /**
     * Keeps the verification code as a String. VerifyCheckingCodeRequest holds its code as a
     * primitive int instead, so the two types cannot be passed across without conversion.
     */
    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public final String getPath() {
        return findPasswordUrl;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final String getVerifyCode() {
        return verifyCode;
    }

    public final String getNewPassword() {
        return newPassword;
    }
}
