package com.lordatec.flynavi.common.net.request;

public final class PoiCountRequest extends ApiRequest {

    private String poiId;

    private int count;

    public final String getPoiId() {
        return poiId;
    }

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public final String getPath() {
        return sendCodeUrl;
    }

    @Override
    public final int getCode() {
        return 12;
    }

}
