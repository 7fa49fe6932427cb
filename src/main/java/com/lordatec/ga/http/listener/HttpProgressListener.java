/*
 * Receives the bytes written so far and the body's declared total length.
 */
package com.lordatec.ga.http.listener;

public interface HttpProgressListener {
	public void onProgress(long loadSize, long totalSize);
}
