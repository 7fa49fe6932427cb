/*
 * Buckets counts and speeds into small integer levels.
 */
package com.lordatec.flynavi.common.util;

public final class LevelUtils {

	public static int signalLevelFromCount(int count) {
		// Higher counts give lower levels: 1–3 gives 3, 4–6 gives 2, 7–10 gives 1, and zero,
		// negatives or counts above 10 give 0.
		if (count > 0 && count<=3) {
			return 3;
		} else if (count > 3 && count<=6) {
			return 2;
		} else if (count > 6 && count<=10) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public static int speedToLevel(float numberSpeed) {
		// The input is scaled by 3.6 before bucketing; for example 5 becomes 18 and lands in level
		// 3. Zero, negative and NaN speeds fail every test and return 0.
		float speed = 3.6f * numberSpeed;
		if (speed>0 && speed<=10) {
			return 1;
		} else if (speed>10 && speed<=15) {
			return 2;
		} else if (speed>15 && speed<=20) {
			return 3;
		} else if (speed>20 && speed<=25) {
			return 4;
		} else if (speed>25 && speed<=30) {
			return 5;
		} else if (speed>30 && speed<=40) {
			return 6;
		} else if (speed>40 && speed<=50) {
			return 7;
		} else if (speed>50 && speed<=60) {
			return 8;
		} else if (speed>60 && speed<=80) {
			return 9;
		} else if (speed>80) {
			return 10;
		}
		return 0;
	}
}
