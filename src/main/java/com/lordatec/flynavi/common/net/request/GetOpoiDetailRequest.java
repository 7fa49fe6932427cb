/*
 * Searches POIs around a point through the opoi getPoiDetail endpoint with code 40. Every field is
 * boxed, so any of them may be null. lng and lat have no initializer, and poiType, radius, keyword
 * and category start null. page starts at 1, pageSize at 10 and distance at 30000.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetOpoiDetailRequest
 * @Description 查询详细的POI信息
 */
public final class GetOpoiDetailRequest extends ApiRequest {
    /** POI类型*/
    private Integer poiType = null;
    /** 页码*/
    private Integer page = 1;
    /** 经度*/
    private Double lng;
    /** 纬度*/
    private Double lat;
    /** 半径*/
    private Integer radius = null;
    /** 距离*/
    private Double distance = 30000d;
    /** 每页大小*/
    private Integer pageSize = 10;
    /** 搜索关键字*/
    private String keyword = null;
    /** 页面分类*/
    private String category = null;

    public final Integer getPoiType() {
        return poiType;
    }

    @Override
    public final int getCode() {
        return 40;
    }

    @Override
    public final String getPath() {
        
        return getOpoiDetailUrl;
    }

    public final Integer getPage() {
        return page;
    }

    public final Double getLat() {
        return lat;
    }

    /**
     * lng and lat start null, so unboxing either of them to a primitive double throws
     * NullPointerException until they are assigned.
     */
    public final Double getLng() {
        return lng;
    }

    public final Integer getRadius() {
        return radius;
    }

    public final Double getDistance() {
        return distance;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getCategory() {
        return category;
    }
}
