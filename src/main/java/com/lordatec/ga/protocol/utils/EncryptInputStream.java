package com.lordatec.ga.protocol.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** 读出时按字节异或 'n'（同 Utils.ecrypt） */
public class EncryptInputStream extends FilterInputStream {

	public EncryptInputStream(InputStream in) {
		super(in);
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		return b == -1 ? -1 : (b ^ 'n') & 0xff;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int length = super.read(buffer, offset, count);
		for (int i = offset; i < offset + length; i++) {
			buffer[i] = (byte) (buffer[i] ^ 'n');
		}
		return length;
	}
}
