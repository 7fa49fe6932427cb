/*
 * Turns a string into uppercase pinyin initials with pinyin4j and keeps ASCII characters as they
 * are.
 */
package com.lordatec.flynavi.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtils {

	public static String toPinyinInitials(String source) {
		if (source == null) {
			return "";
		}
		StringBuffer pybf = new StringBuffer();
		char[] arr = source.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0, arrlen = arr.length; i != arrlen; i++) {
			// Characters up to 128 are copied unchanged. Above that, the first letter of the first
			// reading is used, so "北京A" gives "BJA". A character with no reading gives "#", and a
			// format exception adds nothing.
			if (arr[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
					if (temp != null) {
						pybf.append(temp[0].charAt(0));
					} else {
						pybf.append("#");
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pybf.append(arr[i]);
			}
		}
		// Trim removes leading and trailing spaces copied from the source.
		return pybf.toString().trim();
	}
}
