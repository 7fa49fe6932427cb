/*
 * Asks the gettm endpoint, code 7, for the timestamp of a single POI identified by poiId, which is
 * null by default.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetPoiTmRequest
 * @Description 获取POI时间戳请求实体
 */
public final class GetPoiTmRequest extends ApiRequest {
    // POI ID
    private String poiId;

    public final String getPoiId() {
        return poiId;
    }

    @Override
    public final int getCode() {
        return 7;
    }

    @Override
    public final String getPath() {
        return getPoiTmUrl;
    }
}
