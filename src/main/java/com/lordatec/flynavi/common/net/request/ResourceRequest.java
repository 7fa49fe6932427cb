/*
 * Describes a resource by type, width and height, which start at 0, and by dpi, scale, latitude,
 * longitude, zoom and level, which start null. The getters return boxed values, so unboxing a null
 * one throws NullPointerException. It uses code 41 and getResUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class ResourceRequest extends ApiRequest {

    private Integer type = 0;

    private Integer width = 0;

    private Integer height = 0;

    private Integer dpi = null;

    private Integer scale = null;

    private Double latitude = null;

    private Double longitude = null;

    private Integer zoom = null;

    private Integer level = null;

    public final Integer getType() {
        return type;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Integer getHeight() {
        return height;
    }

    public final Integer getDpi() {
        return dpi;
    }

    public final Integer getScale() {
        return scale;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final Integer getZoom() {
        return zoom;
    }

    public final Integer getLevel() {
        return level;
    }

    @Override
    public final int getCode() {
        return 41;
    }

    @Override
    public final String getPath() {
        return getResUrl;
    }
}
