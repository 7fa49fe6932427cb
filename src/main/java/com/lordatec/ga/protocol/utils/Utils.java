package com.lordatec.ga.protocol.utils;

public class Utils {
		
	private static final byte ENCODE_SEED = 'n';
	
	/**
	 * Decrypt the bytes array
	 * 
	 * @param source
	 * @return the xor xcryptoed bytes array
	 */
	public static byte[] decrypt(byte[] source) {
		// Applying the same XOR twice restores the input, so decryption reuses encryption.
		return ecrypt(source);
	}
	
	/**
	 * Encrypt the bytes array
	 * 
	 * @param source
	 * @return the xor xcryptoed bytes array
	 */
	public static byte[] ecrypt(byte[] source) {
		
		if (null == source || source.length == 0) {
			return source;
		}
		
		int len = source.length;
		for (int i = 0; i < len; i++) {
			// Overwrites the caller's array in place.
			source[i] = (byte)(source[i] ^ ENCODE_SEED);
		}
		
		return source;
	}
}
