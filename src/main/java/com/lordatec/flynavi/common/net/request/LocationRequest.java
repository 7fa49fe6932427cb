/*
 * Holds longitude and latitude as strings rather than numbers, both starting null. It reports code
 * 30 and getSalesOrderUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class LocationRequest extends ApiRequest {

    private String longitude;

    private String latitude;

    public final String getLongitude() {
        return longitude;
    }

    public final String getLatitude() {
        return latitude;
    }

    @Override
    public final int getCode() {
        return 30;
    }

    @Override
    public final String getPath() {
        return getSalesOrderUrl;
    }
}
