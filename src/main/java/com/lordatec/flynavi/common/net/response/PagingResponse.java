/*
 * Holds paging state for a reply (page index and size) plus name and keyword strings.
 */
package com.lordatec.flynavi.common.net.response;

public final class PagingResponse extends BaseResponse2 {

	/**
	 * Both paging values start at 1 and keep that until the reply sets them; name and keyword
	 * start at null.
	 */
	private int pageIndex = 1;

	private int pageSize = 1;

	private String name = null;

	private String keyword = null;

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getKeyword() {
		return keyword;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
