/*
 * Pairs a UserInfo with a password string, both starting null, and reports code 13 with
 * updateUserUrl. It shares that path with SessionRequest, which uses code 14.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.UserInfo;

public final class UserRequest extends ApiRequest {

    private UserInfo user = null;
    
    private String password = null;
    
    public final UserInfo getUser() {
        return user;
    }

    public final String getPassword() {
        return password;
    }
    
    @Override
    public final int getCode() {
        return 13;
    }

    @Override
    public final String getPath() {
        return updateUserUrl;
    }

}
