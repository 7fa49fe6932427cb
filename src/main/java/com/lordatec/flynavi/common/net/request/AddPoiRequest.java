/*
 * Submits a list of POIFavor entries to the poi add endpoint under code 4. getPois returns the
 * list field itself, which starts null.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.POIFavor;

import java.util.List;

/**
 * @ClassName AddPoiRequest
 * @Description 向服务器端提交新增POI信息
 *
 */
public final class AddPoiRequest extends ApiRequest {
    /* 包含POI的对象数组 */
    private List<POIFavor> pois = null;

    public final List<POIFavor> getPois() {
        return pois;
    }

    @Override
    public final int getCode() {

        return 4;
    }

    @Override
    public final String getPath() {

        return addPoiUrl;
    }
}
