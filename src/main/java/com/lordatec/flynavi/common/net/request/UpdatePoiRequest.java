/*
 * Sends edited POIFavor entries to the poi update endpoint with code 5. It uses the same list
 * shape that AddPoiRequest sends with code 4, and pois starts null.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.POIFavor;

import java.util.List;

/**
 * @ClassName UpdatePoiRequest
 * @Description 编辑POI
 */
public final class UpdatePoiRequest extends ApiRequest {

    /** POI数组*/
    private List<POIFavor> pois;

    public final List<POIFavor> getPois() {
        return pois;
    }

    @Override
    public final int getCode() {
        return 5;
    }

    @Override
    public final String getPath() {
        return updatePoiUrl;
    }
}
