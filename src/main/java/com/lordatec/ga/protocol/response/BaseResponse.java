/*
 * A response that keeps only the status header value and ignores the body string.
 */
package com.lordatec.ga.protocol.response;

public class BaseResponse extends GAResponse {

	@Override
	public void responseString(String data) {
	}
	
	@Override
	public String getStatus() {
		return status;
	}

}
