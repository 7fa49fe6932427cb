/*
 * Asks the isCityRoad endpoint, code 38, whether a city has entered the city road network. The
 * city is given by the cityCode string, which is null by default.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName IsCityRoadRequest
 * @Description 是否进入城市路网
 */
public final class IsCityRoadRequest extends ApiRequest {
    /** 城市Code*/
    private String cityCode;

    public final String getCityCode() {
        return cityCode;
    }

    @Override
    public final int getCode() {
        return 38;
    }

    @Override
    public final String getPath() {
        return isCityRoadUrl;
    }
}
