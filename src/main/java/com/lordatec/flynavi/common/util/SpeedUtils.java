package com.lordatec.flynavi.common.util;

/**
 * 速度到路况等级：1 畅通、2 缓行、3 拥堵，0 无速度。与 BaseChartRenderer.COLORS 的绿、黄、红对应。
 */
public final class SpeedUtils {

	/** 四舍五入到整数 */
	public static int round(float value) {
		return Math.round(value);
	}

	/** 速度(米/秒)：不低于 8(约 30 公里/小时)畅通，不低于 4(约 15 公里/小时)缓行，其余拥堵 */
	public static int toLevel(int metersPerSecond) {
		if (metersPerSecond <= 0) {
			return 0;
		} else if (metersPerSecond >= 8) {
			return 1;
		} else if (metersPerSecond >= 4) {
			return 2;
		}
		return 3;
	}
}
