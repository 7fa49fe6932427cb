/*
 * Contract for a handler that consumes an HTTP response body through response. It also exposes the
 * progress and decryption hooks and the decrypt flag, and accepts charset, content length and
 * header settings.
 */
package com.lordatec.ga.http.response;

import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.http.listener.HttpProgressListener;
import com.lordatec.ga.http.listener.HttpStreamListener;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface IResponse {

	public void response(InputStream in) throws ResponseException;

	public HttpProgressListener getProgressListener();

	public HttpStreamListener getDecryptStreamListener();

	public boolean isDecrypt();

	public void setCharSet(String charSet);

	/**
	 * AbsResponse-based handlers compare the bytes read against this value, so set it before
	 * response is called.
	 */
	public void setContentLength(long length);

	public List<String> getResponseHeader();

	public void setResponseHeaderResult(Map<String, String> header);

}
