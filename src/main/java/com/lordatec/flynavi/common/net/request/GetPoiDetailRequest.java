/*
 * Looks up full POI records for an array of IDs at the getdet endpoint with code 8. getPoiIds
 * returns the array field, which is null until assigned.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetPoiDetailRequest
 * @Description 根据POI ID列表获取POI详细信息
 */
public final class GetPoiDetailRequest extends ApiRequest {
    /* POI id 数组 */
    private String[] poiIds = null;

    public final String[] getPoiIds() {
        return poiIds;
    }

    @Override
    public final int getCode() {
        return 8;
    }

    @Override
    public final String getPath() {
        return getPoiDetailUrl;
    }
}
