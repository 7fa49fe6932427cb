/*
 * Base for GET requests: request() supplies a string appended to the URL. The defaults give no
 * extra headers, no gzip acceptance and UTF-8.
 */
package com.lordatec.ga.http.request;

import com.lordatec.ga.http.exception.RequestException;

import java.util.Map;

public abstract class AbsGetRequest implements IRequest{
	@Override
	public Map<String, String> getRequestHeader() {
		return null;
	}

	@Override
	public boolean isAcceptZip() {
		return false;
	}

	@Override
	public String getCharSet() {
		return "UTF-8";
	}
	
	@Override
	public abstract String request() throws RequestException;

}
