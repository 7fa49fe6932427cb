/*
 * Looks up a resource by ID near a position at the getResById endpoint with code 46. The resource
 * ID and the coordinates come in through setters. level and typeId have no setters, only methods
 * that clear them to null, so getLevel and getTypeId return null on a new or cleared request.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetResByIdRequest
 * @Description 获取指定ID信息请求实体
 */
public final class GetResByIdRequest extends ApiRequest {
    /** 资源ID*/
    private Integer resId = null;
    /** 地图等级*/
    private Integer level = null;
    /** 类型ID*/
    private Integer typeId = null;
    /** 纬度*/
    private Double lat = null;
    /** 经度*/
    private Double lng = null;

    public final Integer getResId() {
        return resId;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setResId(Integer resId) {
        this.resId = resId;
    }

    @Override
    public final int getCode() {
        return 46;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public final String getPath() {
        return getResByIdUrl;
    }

    public final Integer getLevel() {
        return level;
    }

    /**
     * Sets the boxed field to null rather than 0, so getLevel afterwards returns null, not zero.
     */
    public final void clearLevel() {
        level = null;
    }

    public final Integer getTypeId() {
        return typeId;
    }

    public final void clearTypeId() {
        typeId = null;
    }

    public final Double getLat() {
        return lat;
    }

    public final Double getLng() {
        return lng;
    }
}
