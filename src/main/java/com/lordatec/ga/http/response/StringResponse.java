/*
 * Buffers the whole body in memory, decodes it with the current charSet and hands the text to
 * responseString.
 */
package com.lordatec.ga.http.response;

import com.lordatec.ga.http.exception.ResponseException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public abstract class StringResponse extends AbsResponse {

	@Override
	public void response(InputStream in) throws ResponseException {
		try {
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			// The boolean result is not checked, so a short read still gets decoded from whatever
			// bytes arrived.
			super.writeTo(in, arrayOutputStream, contentLength);
			// An unknown charset name raises UnsupportedEncodingException here, which is rethrown
			// wrapped in ResponseException.
			responseString(new String(arrayOutputStream.toByteArray(),
					this.charSet));
		} catch (UnsupportedEncodingException e) {
			throw new ResponseException(e);
		}
	}

	public abstract void responseString(String resultString)
			throws ResponseException;

}
