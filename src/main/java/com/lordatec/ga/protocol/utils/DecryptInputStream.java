package com.lordatec.ga.protocol.utils;

import java.io.InputStream;

/** 异或加密的解密即再异或一次（同 Utils.decrypt） */
public class DecryptInputStream extends EncryptInputStream {

	public DecryptInputStream(InputStream in) {
		super(in);
	}
}
