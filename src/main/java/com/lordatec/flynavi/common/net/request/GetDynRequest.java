/*
 * Queries friends' footprints at the getdyn endpoint with code 23, the same URL that
 * GetDynPageRequest uses with code 22. The defaults are dynType 3, offset 0, marker 0, sortOrder 2
 * and filter 2. This class defines no setters for them.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetDynRequest
 * @Description 查询好友足迹功能
 *
 */
public final class GetDynRequest extends ApiRequest {

    /** 动态类型*/
    private int dynType = 3;
    /** 偏移*/
    private int offset = 0;
    /** 标识*/
    private int marker = 0;
    /** 排序规则*/
    private int sortOrder = 2;
    /** 过滤规则*/
    private int filter = 2;

    public final int getDynType() {
        return dynType;
    }

    @Override
    public final int getCode() {
        return 23;
    }

    @Override
    public final String getPath() {
        return getDynUrl;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getMarker() {
        return marker;
    }

    public final int getFilter() {
        return filter;
    }
}
