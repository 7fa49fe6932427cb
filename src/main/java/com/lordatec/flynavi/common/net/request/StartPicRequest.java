/*
 * Carries a width of 480 and a height of 800 by default, with dpi and scale starting null. No
 * setters exist here, so the getters return these initial values. It uses code 42 and
 * getStartPicUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class StartPicRequest extends ApiRequest {

    private Integer width = 480;

    private Integer height = 800;

    private Integer dpi = null;

    private Integer scale = null;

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

    @Override
    public final int getCode() {
        return 42;
    }

    @Override
    public final String getPath() {
        return getStartPicUrl;
    }

}
