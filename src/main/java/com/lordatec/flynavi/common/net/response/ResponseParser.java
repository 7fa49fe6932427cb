/*
 * Turns a raw reply stream into a JSONObject, decoding with the record's charset and copying the
 * "rs" field into the record's result code.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

	public static JSONObject parseJson(InputStream is, BaseResponse2 record) throws IOException, JSONException {
		byte[] responseBytes = readBytes(is);
		if (responseBytes == null) {
			return null;
		}

		final String jsonStr = new String(responseBytes, record.getCharset());
		JSONObject resultJson = null;
		// A blank body returns null and leaves the result code unchanged. A missing or non-integer
		// "rs" makes getInt throw JSONException.
		if (StringUtils.isNotBlank(jsonStr)) {
			resultJson = new JSONObject(jsonStr);
			record.setResultCode(resultJson.getInt("rs"));
		}
		return resultJson;
	}

	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int offset;
		// Each read may return fewer than 1024 bytes, and only that count is copied; -1 ends the
		// loop. The input stream is left open.
		while ((offset = is.read(buffer)) != -1) {
			baos.write(buffer, 0, offset);
		}
		baos.flush();
		baos.close();

		return baos.toByteArray();
	}

}
