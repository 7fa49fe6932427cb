package com.lordatec.flynavi.common.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 接口报文的加解密流(名字沿用调用处，内容不是 gzip)：每个字节与 0x6E('n') 异或。
 * <p>
 * ApiCaller 在请求的 isDecompress() 为真(默认)时，用它包住发出的请求体(ProgressEntity.writeTo)和收到的响应体，
 * 两个方向用的是同一个类，所以它必须是自身的逆运算；gzip 解压套在未压缩的请求体上会出错，异或则正好两头可用。
 * 这与老接口 DefaultTransport/StringUtils.xorBytes、推送 SocketMessage、统计 ga 的 Utils.ecrypt 用的是同一种异或 110。
 * 服务端收到请求体后逐字节异或 0x6E 得到 JSON 明文，回复时把 JSON 的 UTF-8 字节同样异或后发出。
 * 真正的 gzip(Content-Encoding: gzip)由 HttpClientExecutor 另外处理，在异或之外。
 */
public final class GzipInputStream extends FilterInputStream {
	private static final int KEY = 0x6E;

	public GzipInputStream(InputStream in) {
		super(in);
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		return b < 0 ? b : (b ^ KEY) & 0xFF;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int n = super.read(buffer, offset, count);
		for (int i = offset; i < offset + n; i++) {
			buffer[i] ^= KEY;
		}
		return n;
	}
}
