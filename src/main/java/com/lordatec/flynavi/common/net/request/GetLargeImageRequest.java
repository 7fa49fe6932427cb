/*
 * Requests a large-scale image from the getLarImage endpoint with code 37 for zoomLevel, which
 * starts at 1.
 */
package com.lordatec.flynavi.common.net.request;

public final class GetLargeImageRequest extends ApiRequest {
    private int zoomLevel = 1;

    public final int getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public final int getCode() {
        return 37;
    }

    @Override
    public final String getPath() {
        return getLargeImageUrl;
    }
}
