/*
 * Same shape as CoordinateRequest but extends ApiRequest directly, so it carries no user or token.
 * It holds two doubles starting at 0, uses code 10 and poiSearchUrl, needs no session and asks for
 * GBK encoding.
 */
package com.lordatec.flynavi.common.net.request;

public final class GpsRequest extends ApiRequest {

    private double lat = 0;

    private double lng = 0;
    
    public final double getLat() {
        return lat;
    }
    
    public final double getLng() {
        return lng;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public final int getCode() {
        return 10;
    }

    @Override
    public final String getPath() {
        return poiSearchUrl;
    }

    @Override
    public final boolean isSessionRequired() {
        return false;
    }
    
    @Override
    public final String getEncoding() {
        return "GBK";
    }
    
}
