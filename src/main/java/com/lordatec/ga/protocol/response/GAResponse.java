/*
 * Base class for the protocol's responses. It turns on decryption by wrapping the incoming stream
 * in a DecryptInputStream, and it asks for the status header. The status header value is stored in
 * the shared status field, which subclasses read. Parsing of the body is left to each subclass's
 * responseString.
 */
package com.lordatec.ga.protocol.response;

import com.lordatec.ga.http.listener.HttpStreamListener;
import com.lordatec.ga.http.response.StringResponse;
import com.lordatec.ga.protocol.utils.DecryptInputStream;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class GAResponse extends StringResponse {
	protected String status;
	
	@Override
	public HttpStreamListener getDecryptStreamListener() {
		return decryptStreamListener;
	}
	
	private HttpStreamListener decryptStreamListener = new HttpStreamListener() {
		

		@Override
		public InputStream onWriteStream(InputStream in) {
			return new DecryptInputStream(in);
		}
	};
	
	@Override
	public boolean isDecrypt() {
		return true;
	}

	@Override
	public List<String> getResponseHeader() {
		responseHeader.add("status");
		return responseHeader;
	}

	@Override
	public void setResponseHeaderResult(Map<String, String> map) {
		// status stays null when the header map has no status key.
		status = map.get("status");
	}
	
	public String getStatus() {
		return status;
	}
}
