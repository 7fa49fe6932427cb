/*
 * Holds one response's body, charset, URL and status codes, filled in field by field by
 * HttpRequester in the same package. Until set, httpStatus is 200, rsValue is 1 and cancelled is
 * false.
 */
package com.lordatec.flynavi.common.util.http;

public final class HttpResult
{
	byte[] body;
	String charset;
	int statusCode;
	String url;
	boolean cancelled;
	int rsValue;
	int httpStatus;
	
	public HttpResult() {
		this.cancelled = false;
		this.httpStatus = 200;
		this.rsValue = 1;
	}
	
	public final int getRsValue() {
		return this.rsValue;
	}
	
	public final void setHttpStatus(final int httpStatus) {
		this.httpStatus = httpStatus;
	}
	
	public final byte[] getBody() {
		return this.body;
	}
	
	public final int getHttpStatus() {
		return this.httpStatus;
	}
	
	public final boolean isCancelled() {
		return this.cancelled;
	}
}
