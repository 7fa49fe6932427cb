/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): reads one part of a multipart/form-data body.
 */
package com.lordatec.flynavi.stubs.server;

import java.util.Arrays;

final class Multipart {

	private Multipart() {
	}

	/** 名为 name 的部分的内容，没有时为 null */
	static byte[] part(byte[] body, String contentType, String name) throws Exception {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		byte[] boundary = ("--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes("ISO-8859-1");
		String text = new String(body, "ISO-8859-1");
		String sep = new String(boundary, "ISO-8859-1");
		int pos = 0;
		while ((pos = text.indexOf(sep, pos)) >= 0) {
			int headerEnd = text.indexOf("\r\n\r\n", pos);
			int next = text.indexOf(sep, pos + sep.length());
			if (headerEnd < 0 || next < 0) {
				return null;
			}
			String headers = text.substring(pos, headerEnd);
			if (headers.contains("name=\"" + name + "\"")) {
				return Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			}
			pos = next;
		}
		return null;
	}
}
