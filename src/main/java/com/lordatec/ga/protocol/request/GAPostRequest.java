/*
 * Base for POST requests to these servers. Every instance gets the "pv" and "isencrypt" headers,
 * plus a token header when one is given. It asks for encryption, compression and compressed
 * replies, and wraps outgoing streams in EncryptInputStream.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.listener.HttpStreamListener;
import com.lordatec.ga.http.request.AbsPostRequest;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.utils.EncryptInputStream;

import java.io.InputStream;

public abstract class GAPostRequest extends AbsPostRequest {

	/**
	 * The stream listener hands back the given stream wrapped in EncryptInputStream.
	 */
	private HttpStreamListener encryptStreamListener = new HttpStreamListener() {
		@Override
		public InputStream onWriteStream(InputStream is) {
			return new EncryptInputStream(is);
		}
	};

	public GAPostRequest(String token) {
		// Delegates to the no-argument constructor first, so "pv" and "isencrypt" are in place
		// before the token is added.
		this();
		this.mapHeader.put("token", token);
	}

	public GAPostRequest() {
		super();
		this.mapHeader.put("pv", "1");
		// isEncrypt returns true here, so the header value is "0"; an override returning false
		// would send "1".
		this.mapHeader.put("isencrypt", this.isEncrypt() ? "0" : "1");
	}

	@Override
	public HttpStreamListener getEncryptStreamListener() {
		return encryptStreamListener;
	}

	@Override
	public boolean isEncrypt() {
		return true;
	}

	@Override
	public boolean isZip() {
		return true;
	}

	@Override
	public boolean isAcceptZip() {
		return true;
	}

	@Override
	public abstract GAResponse getResponse();
}
