/*
 * Asks the getdynnew endpoint, code 60, for entries starting from sinceId, which defaults to 0.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 获取最新的动态数据
 */
public final class GetDynNewRequest extends ApiRequest {
    /** 起始ID*/
    private int sinceId;

    public final int getSinceId() {
        return sinceId;
    }

    @Override
    public final int getCode() {
        return 60;
    }

    @Override
    public final String getPath() {
        return getDynNewUrl;
    }
}
