package com.lordatec.flynavi.common.http;

import static org.junit.Assert.assertEquals;

import com.lordatec.flynavi.common.util.GzipInputStream;

import org.apache.http.entity.StringEntity;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ProgressEntityTest {

	@Test
	public void requestBodyIsXoredWithSixEAndTheResponseFilterTurnsItBack() throws Exception {
		String json = "{\"rs\":1,\"rm\":\"飞路\"}";
		ProgressEntity entity = new ProgressEntity(new StringEntity(json, "UTF-8"));
		entity.setDecompress(true);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		entity.writeTo(wire);

		byte[] plain = json.getBytes("UTF-8");
		byte[] sent = wire.toByteArray();
		assertEquals(plain.length, sent.length);
		for (int i = 0; i < plain.length; i++) {
			assertEquals((byte) (plain[i] ^ 0x6E), sent[i]);
		}
		GzipInputStream in = new GzipInputStream(new ByteArrayInputStream(sent));
		assertEquals('{', in.read());
		byte[] rest = new byte[sent.length - 1];
		assertEquals(rest.length, in.read(rest, 0, rest.length));
		assertEquals(json.substring(1), new String(rest, "UTF-8"));
		assertEquals(-1, in.read());
	}
}
