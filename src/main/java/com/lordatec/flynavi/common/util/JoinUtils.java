/*
 * Joins array elements into one string with a separator between them.
 */
package com.lordatec.flynavi.common.util;

public final class JoinUtils {

	public static String joinWithSeparator(final Object[] strings, String spliter) {
		String joinString = null;
		// Null or empty input returns null; null elements become "null" through string
		// concatenation.
		if (strings != null && strings.length > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < strings.length; i++) {
				buffer.append(strings[i] + "");
				buffer.append(spliter);
			}
			// Cuts the trailing separator: [a, b] with "," builds "a,b," and then becomes "a,b".
			buffer.delete(buffer.lastIndexOf(spliter), buffer.length());
			joinString = buffer.toString();
			buffer = null;
		}
		return joinString;
	}

}
