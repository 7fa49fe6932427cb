/*
 * Queries the user's own footprints one page at a time at the getdyn endpoint with code 22.
 * GetDynRequest uses the same URL with code 23, so the code is what separates the two request
 * kinds sent there.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetDynPageRequest
 * @Description 查询用户足迹分页请求实体
 */
public final class GetDynPageRequest extends ApiRequest {

    /**
     * Starts at 1, while GetDynRequest starts its type field, dynType, at 3.
     */
    private int type = 1;
    /** 开始的偏移*/
    private int start = 0;
    /** 标识*/
    private int marker = 0;
    /** 过滤范围*/
    private int scope = 1;
    /** 条数*/
    private int size = 1;

    public final int getType() {
        return type;
    }

    @Override
    public final int getCode() {
        return 22;
    }

    @Override
    public final String getPath() {
        return getDynUrl;
    }

    public final int getStart() {
        return start;
    }

    public final int getMarker() {
        return marker;
    }

    public final int getScope() {
        return scope;
    }

    public final int getSize() {
        return size;
    }
}
