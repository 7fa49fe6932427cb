/*
 * Static logging helpers; debugLog turns its argument into a string, with null becoming "null",
 * and reset has an empty body.
 */
package com.lordatec.flynavi.common.util;

public final class LogUtils {

	private static long timestamp = 0;
	private static StringBuffer buffer = new StringBuffer();

	private static volatile String tag = null;

	public static void debugLog(Object o) {
		String logString = "" + o;
	}

	public static void reset() {
	}

}
