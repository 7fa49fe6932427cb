/*
 * Holds an address lookup reply: a raw results list, the query, and name, alias and fallbackName
 * strings, with getDisplayName choosing the label to show. getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.common.util.StringUtils;

import java.util.List;

public final class AddressRepMessage extends BaseRepMessage {

	private List results = null;
	
	private String query = null;
	
	private String name = null;
	
	private String alias = null;
	
	private String fallbackName = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	/**
	 * Checks name first, then fallbackName, and returns the empty string when StringUtils.isBlank
	 * reports both blank, so it never returns null; alias is not consulted. For example, if name
	 * is blank and fallbackName is "Park", the result is "Park".
	 */
	public final String getDisplayName() {
		if (!StringUtils.isBlank(name)) {
			return name;
		} else if (!StringUtils.isBlank(fallbackName)) {
			return fallbackName;
		} else {
			return "";
		}
	}

	public final void setQuery(String query) {
		this.query = query;
	}

	public final void setResults(List results) {
		this.results = results;
	}

	public final List getResults() {
		return results;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final void setFallbackName(String fallbackName) {
		this.fallbackName = fallbackName;
	}
}
