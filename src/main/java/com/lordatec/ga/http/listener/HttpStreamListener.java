/*
 * Returns the stream to send in place of the given request body.
 */
package com.lordatec.ga.http.listener;

import java.io.InputStream;

public interface HttpStreamListener {
	public abstract InputStream onWriteStream(InputStream is);

}
