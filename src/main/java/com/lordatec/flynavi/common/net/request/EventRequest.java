/*
 * Paged request with page, page size and marker, all boxed and starting null, so unboxing any of
 * them without a check throws NullPointerException. It uses code 43 and getEventUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class EventRequest extends ApiRequest {

    private Integer page = null;

    private Integer pageSize = null;

    private Long marker = null;

    public final Integer getPage() {
        return page;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    public final Long getMarker() {
        return marker;
    }

    @Override
    public final int getCode() {
        return 43;
    }

    @Override
    public final String getPath() {
        return getEventUrl;
    }

}
