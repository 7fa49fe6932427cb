/*
 * Formats distances as metres or kilometres and pads numbers to two digits.
 */
package com.lordatec.flynavi.common.util;

import java.math.BigDecimal;

public final class FormatUtils {

	public static String formatDistance(int m) {
		if (m > 1000) {
			// Rounds down to one decimal: 1999 becomes 1.9千米 and 1500 becomes 1.5千米.
			double dt = new BigDecimal((double) m / 1000).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
			return dt + "千米";
		}else if (m == 1000) {
			return "1千米";
		}
		return m + "米";
	}

	public static String padLeadingZero(long v) {
		String result = String.valueOf(v);
		if (result.length() < 2) {
			// The bound rereads the length each pass, so "7" becomes "07" while "-5" or longer
			// values stay unchanged.
			for (int i = 0; i < 2 - result.length(); i++) {
				result = "0" + result;
			}
		}
		return result;
	}

}
