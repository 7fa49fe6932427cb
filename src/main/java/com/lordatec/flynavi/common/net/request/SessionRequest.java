/*
 * Holds a token and a user id, both starting null, and reports code 14 with updateUserUrl.
 * UserRequest uses the same path under code 13.
 */
package com.lordatec.flynavi.common.net.request;

public final class SessionRequest extends ApiRequest {

    private String token = null;

    private String userId = null;

    public final String getToken() {
        return token;
    }
    
    public final String getUserId() {
        return userId;
    }
    
    @Override
    public final int getCode() {
        return 14;
    }

    @Override
    public final String getPath() {
        return updateUserUrl;
    }

}
