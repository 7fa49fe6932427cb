/*
 * Holder for three string values, year, month and traffic, each stored and returned unchanged by
 * its setter and getter.
 */
package com.lordatec.flynavi.model;

public final class ShareInfo {

	private String year;
	private String month;
	private String traffic;

	
	public final String getYear() {
		return year;
	}

	public final void setYear(String year) {
		this.year = year;
	}

	public final String getMonth() {
		return month;
	}

	public final void setMonth(String month) {
		this.month = month;
	}

	public final String getTraffic() {
		return traffic;
	}

	public final void setTraffic(String traffic) {
		this.traffic = traffic;
	}

}
