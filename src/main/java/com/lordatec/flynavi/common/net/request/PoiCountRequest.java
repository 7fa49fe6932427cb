/*
 * Holds a phone string and an int type, both settable, and reports code 12 with sendCodeUrl. The
 * type stays 0 until setType is called.
 */
package com.lordatec.flynavi.common.net.request;

public final class PoiCountRequest extends ApiRequest {

    private String phone;

    private int type;

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final String getPath() {
        return sendCodeUrl;
    }

    @Override
    public final int getCode() {
        return 12;
    }

}
