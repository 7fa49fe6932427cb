/*
 * Holds an id and a type as boxed Integers that start null. It reports code 33 with sessionUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class ValidateSessionRequest extends ApiRequest {

    private Integer id;

    private Integer type;
    
    public final Integer getId() {
        return id;
    }

    public final Integer getType() {
        return type;
    }

    @Override
    public final int getCode() {
        return 33;
    }
    
    @Override
    public final String getPath() {
        return sessionUrl;
    }

}
