/*
 * Fetches point or route data from getPointOrLocus under code 58. type is an int that defaults to
 * 0, while pointId and locusId are strings that start null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 获取点线数据请求实体
 */
public final class GetPointOrLocusRequest extends ApiRequest {
    /** 类型*/
    private int type;
    /** 点ID*/
    private String pointId;
    /** 路径ID*/
    private String locusId;

    public final int getType() {
        return type;
    }

    @Override
    public final int getCode() {
        return 58;
    }

    @Override
    public final String getPath() {
        return getPointOrLocusUrl;
    }

    public final String getPointId() {
        return pointId;
    }

    public final String getLocusId() {
        return locusId;
    }
}
