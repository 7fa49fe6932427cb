/*
 * Copies an input stream to an output stream in 4 KB chunks until end of stream, leaving both
 * streams open.
 */
package com.lordatec.flynavi.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
	
	public static int copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
		long count = 0;
		int n = 0;
		byte[] buffer = new byte[1024*4];
		while (-1 != (n = inputStream.read(buffer))) {
			outputStream.write(buffer, 0, n);
			count += n;
		}
		// The byte count is kept as a long; totals above Integer.MAX_VALUE return -1 instead of
		// overflowing.
		return count > 2147483647 ? -1 : (int) count;
    }

}
