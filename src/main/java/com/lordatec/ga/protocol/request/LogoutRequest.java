/*
 * Requests logout for a token and reads the reply as a BaseResponse.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.BaseResponse;
import com.lordatec.ga.protocol.response.GAResponse;

import org.apache.http.HttpEntity;

public class LogoutRequest extends GAPostRequest {

	public LogoutRequest(String token) {
		super(token);
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_LOGOUT;
	}

	@Override
	public HttpEntity request() throws RequestException {
		// No body is built; the only data this request carries is the token header set in the
		// constructor.
		return null;
	}

}
