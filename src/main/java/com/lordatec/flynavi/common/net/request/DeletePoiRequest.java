/*
 * Sends an array of POI IDs for deletion to the poi del endpoint under code 6. getPoiIds returns
 * the array field itself, which is null until assigned.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName DeletePoiRequest
 * @Description 删除POI请求实体
 */
public final class DeletePoiRequest extends ApiRequest {
    /** POI id 数组*/
    private String[] poiIds = null;

    public final String[] getPoiIds() {
        return poiIds;
    }

    @Override
    public final int getCode() {
        return 6;
    }

    @Override
    public final String getPath() {
        return deletePoiUrl;
    }
}
