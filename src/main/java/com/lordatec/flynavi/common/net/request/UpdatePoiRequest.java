package com.lordatec.flynavi.common.net.request;

import java.util.List;

/**
 * @ClassName UpdatePoiRequest
 * @Description 编辑POI
 */
public final class UpdatePoiRequest extends ApiRequest {

    /** POI数组*/
    private List pois;

    public final List getPois() {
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
