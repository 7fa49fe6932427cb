/*
 * Holds one page of a paged reply: pageIndex, pageSize and total, raw records, two raw maps named
 * nameMap and idMap, and a StartPicInfo route. It has setters only and does not override
 * getErrorResId, so that call throws.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.StartPicInfo;

import java.util.List;
import java.util.Map;

public final class PageRepMessage extends BaseRepMessage {

	/**
	 * pageIndex, pageSize and total start at -1, so -1 shows the setter was not called or was
	 * passed -1.
	 */
	private int pageIndex = -1;

	private Map nameMap = null;

	private int pageSize = -1;

	private Map idMap = null;

	private int total = -1;

	private List records = null;
	
	private StartPicInfo route = null;

	public final void setRoute(StartPicInfo route) {
		this.route = route;
	}
	
	public final void setRecords(List records) {
		this.records = records;
	}

	public final void setNameMap(Map nameMap) {
		this.nameMap = nameMap;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public final void setIdMap(Map idMap) {
		this.idMap = idMap;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

}
