/*
 * Small string helpers: display-width counting, tolerant integer parsing, one-decimal formatting,
 * blank checks and an in-place byte XOR.
 */
package com.lordatec.flynavi.common.util;

import java.math.BigDecimal;

public final class StringUtils {

    public static int getDisplayLength(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            // Counts per char index, so "ab中" gives 1+1+2 = 4. A character outside the Basic
            // Multilingual Plane is counted at both of its surrogate positions, giving 4.
            int ch = Character.codePointAt(s, i);
            if (ch >= 0 && ch <= 255) {
                count += 1;
            } else {
                count += 2;
            }
        }
        return count;
    }

    public static int parseIntOrDefault(String s, int defaultInt) {
        int result = defaultInt;
        try {
            // Any failure, including null or non-numeric text, returns defaultInt; the exception
            // is only printed.
            result = Integer.valueOf(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatOneDecimal(double d) {
        // Rounding mode 4 is BigDecimal's half-up, applied to the exact binary value of d; for
        // example 2.25 becomes "2.3" and 7 becomes "7.0".
        String decString = "" + (new BigDecimal(d).setScale(1, 4)).doubleValue();
        int place = decString.indexOf(".") + 1;

        // Counts the digits after the point. Padding applies only when no digit follows it.
        int decimalPlace = decString.length() - place;
        if (decimalPlace <= 0) {
            decString = padZeros(decString, 1 - decimalPlace);
        }
        return decString;
    }

    public static boolean isBlank(CharSequence string) {
        int length;
        // Null, empty and whitespace-only input all count as blank.
        if (string == null || (length = string.length()) == 0) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqualOrBothBlank(String str, String anotherString) {
        // Any two blank values match, such as "" and "  ". A blank and a non-blank value never
        // match, and non-blank values must be exactly equal.
        if (isBlank(str) && isBlank(anotherString)) {
            return true;
        }
        if ((!isBlank(str)) && !isBlank(anotherString) && str.equals(anotherString)) {
            return true;
        }
        return false;
    }

    public static byte[] xorBytes(byte[] userInfo) {
        for (int index = 0, length = userInfo.length; index < length; index++) {
            // Changes the caller's array in place and returns that same array; applying it twice
            // restores the original bytes.
            userInfo[index] = (byte) (userInfo[index] ^ 110);
        }
        return userInfo;
    }

    private static String padZeros(String s, int zeros) {
        StringBuilder sb = new StringBuilder(s);
        while (zeros > 0) {
            sb.append("0");
            zeros--;
        }
        return sb.toString();
    }

    public static boolean isNotBlank(CharSequence string) {
        return !isBlank(string);
    }

}
