/*
 * Streams data through gzip compression or decompression in 1 KB chunks; callers supply the raw
 * streams, and each method closes the gzip wrapper it creates.
 */
package com.lordatec.flynavi.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩及解压工具类
 *
 */
public abstract class GzipUtils {

	/**
	 * gzip压缩指定输入流到输出流
	 */
	public static void gzipCompress(final InputStream inputStream,
			final OutputStream outputStream) throws IOException{
		GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
			gzipStream.write(buffer, 0, len);
		}
		// finish writes the gzip trailer; close also closes the caller's output stream.
		gzipStream.finish();
		gzipStream.flush();
		gzipStream.close();
	}
	
	/**
	 * gzip解压缩数据到输出流
	 */
	public static void gzipDecompress(final InputStream inputStream,
			final OutputStream outputStream) throws IOException{
		GZIPInputStream gzipStream = new GZIPInputStream(inputStream);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = gzipStream.read(buffer, 0, buffer.length)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		// Closing the gzip wrapper also closes the caller's input stream; the output stream is
		// left open and is not flushed here.
		gzipStream.close();
	}
	
}
