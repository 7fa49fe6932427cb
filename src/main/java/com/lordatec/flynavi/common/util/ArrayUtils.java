package com.lordatec.flynavi.common.util;

public final class ArrayUtils {

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNotEmpty(Object[] array) {
		return !isEmpty(array);
	}

	public static boolean isNotEmpty(byte[] array) {
		return array != null && array.length > 0;
	}

	/** 逐个转为 double，不是数字的项为 NaN */
	public static double[] toDoubleArray(String[] values) {
		double[] result = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			try {
				result[i] = Double.parseDouble(values[i].trim());
			} catch (NumberFormatException e) {
				result[i] = Double.NaN;
			}
		}
		return result;
	}

	/** 坐标串非空且每一项都是数字 */
	public static boolean isValidCoords(double[] coords) {
		if (coords == null || coords.length == 0) {
			return false;
		}
		for (double d : coords) {
			if (Double.isNaN(d)) {
				return false;
			}
		}
		return true;
	}
}
