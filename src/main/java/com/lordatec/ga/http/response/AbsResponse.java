/*
 * Copies a response body from an input stream to an output stream in 2048-byte chunks. Before the
 * copy it may swap the input for a decrypting stream, and after each chunk it may report a running
 * byte count to a progress listener. Subclasses supply response and the header methods of
 * IResponse, and call writeTo with the length stored through setContentLength.
 */
package com.lordatec.ga.http.response;

import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.http.listener.HttpProgressListener;
import com.lordatec.ga.http.listener.HttpStreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsResponse implements IResponse {

	private static final int BUFFER = 2048;

	private static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * Stays 0 until setContentLength is called; StringResponse passes it to writeTo, where -1
	 * means the length is unknown.
	 */
	protected long contentLength = 0;

	protected String charSet = DEFAULT_CHARSET;

	protected List<String> responseHeader = new ArrayList<String>();

	public void setCharSet(String charSet) {
		// A null name falls back to UTF-8, so a decoder that reads charSet never gets null.
		this.charSet = charSet == null ? DEFAULT_CHARSET : charSet;
	}

	public HttpProgressListener getProgressListener() {
		return null;
	}

	public HttpStreamListener getDecryptStreamListener() {
		return null;
	}

	@Override
	public void setContentLength(long length) {
		this.contentLength = length;
	}

	@Override
	public boolean isDecrypt() {
		return false;
	}

	protected boolean writeTo(InputStream in, OutputStream out,
			long contentLength) throws ResponseException {
		boolean complete = false;
		if (out == null || in == null) {
			throw new ResponseException("InputStream or OutputStream is null");
		}
		// With the defaults here (false and null) the input is never swapped; a subclass must
		// override both methods to get decryption.
		if (isDecrypt() && getDecryptStreamListener() != null) {
			// 将下载的流转换为解密的流
			in = getDecryptStreamListener().onWriteStream(in);
		}
		long loadSize = 0;
		byte[] tmp = new byte[BUFFER];
		try {
			try {
				while (true) {
					int length = in.read(tmp);
					if (length == -1) {
						break;
					}
					out.write(tmp, 0, length);
					loadSize += length;
					// Called after every chunk with the running total, e.g. 2048, 4096, then 4904
					// for a 4904-byte body.
					if (getProgressListener() != null) {
						getProgressListener().onProgress(loadSize, contentLength);
					}
				}
				out.flush();
			} catch (IOException e) {
				throw new ResponseException(e);
			}
		} catch (Throwable e) {
			// 出错时关闭输入流
			try {
				// On any failure the input is closed before the error is rethrown; if the close
				// itself fails, that exception is thrown instead of the original.
				in.close();
			} catch (IOException e1) {
				throw new ResponseException(e1);
			}
			throw e;
		}

		// The input is closed on all three paths. The result is true when the length was unknown
		// (-1) or exactly contentLength bytes arrived; reading 4096 of an expected 4904 returns
		// false. out is flushed but left open.
		if (contentLength == -1) {
			try {
				in.close();
				complete = true;
			} catch (IOException e) {
				throw new ResponseException(e);
			}
		} else if (loadSize == contentLength) {
			// 先判断是否读取完全
			try {
				in.close();
				complete = true;
			} catch (IOException e) {
				throw new ResponseException(e);
			}
		} else {
			try {
				in.close();
			} catch (IOException e) {
				throw new ResponseException(e);
			}
		}
		return complete;
	}

}
