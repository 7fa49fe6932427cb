/*
 * Updates the profile fields nickname, avatar and signature through the updateuser endpoint with
 * code 15. Each field starts null, and this class defines only getters, so a new instance reads
 * null for all three.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName UpdateUserRequest
 * @Description 修改用户信息
 */
public final class UpdateUserRequest extends ApiRequest {
    /** 昵称 */
    private String nickname = null;
    /** 头像地址*/
    private String avatar = null;
    /** 签名*/
    private String signature = null;

    public final String getNickname() {
        return nickname;
    }

    @Override
    public final int getCode() {
        return 15;
    }

    @Override
    public final String getPath() {
        return updateUserUrl;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getSignature() {
        return signature;
    }
}
