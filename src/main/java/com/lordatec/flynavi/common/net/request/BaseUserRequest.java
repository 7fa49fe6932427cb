/*
 * Base request holding a user and a token, both starting null with no setter here. It reports code
 * 1 and registUrl, and a subclass such as CoordinateRequest overrides both.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.UserInfo;

public class BaseUserRequest extends ApiRequest {

    private UserInfo user = null;

    private String token = null;

    public final UserInfo getUser() {
        return user;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public String getPath() {
        return registUrl;
    }

}
