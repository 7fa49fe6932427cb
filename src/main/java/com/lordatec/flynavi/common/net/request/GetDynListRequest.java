/*
 * Pages through visible dyn entries at the getdynlist endpoint under code 61. Only pageSize has a
 * non-zero default, 20, so a new request reports page 0, marker null and count 0.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 获取动态可见分页信息请求数据实体
 */
public final class GetDynListRequest extends ApiRequest {

    /** 当前显示页数*/
    private int page;
    /** 标识*/
    private String marker;
    /** 每页大小*/
    private int pageSize = 20;
    /** 总条数*/
    private int count;

    public final int getPage() {
        return page;
    }

    @Override
    public final int getCode() {
        return 61;
    }

    @Override
    public final String getPath() {
        return getDynListUrl;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final String getMarker() {
        return marker;
    }

    public final int getCount() {
        return count;
    }
}
