/*
 * Paged query with an index starting at 0, a page size of 20, a page count of 3 and a query string
 * starting null; none of these has a setter here. It uses queryRealPhotoUrl and code 55.
 */
package com.lordatec.flynavi.common.net.request;

public final class PagedRequest extends ApiRequest {

    private int pageIndex;

    private int pageSize = 20;

    private int pageCount = 3;

    private String query;

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final String getQuery() {
        return query;
    }

    @Override
    public final String getPath() {
        return queryRealPhotoUrl;
    }

    @Override
    public final int getCode() {
        return 55;
    }
}
