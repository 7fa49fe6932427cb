package com.lordatec.flynavi.common.net.request;

import java.util.List;

/**
 * @ClassName AddPoiRequest
 * @Description 向服务器端提交新增POI信息
 *
 */
public final class AddPoiRequest extends ApiRequest {
    /* 包含POI的对象数组 */
    private List pois = null;

    public final List getPois() {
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
