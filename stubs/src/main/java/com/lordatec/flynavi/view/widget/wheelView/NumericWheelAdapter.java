// Stands in for the "android-wheel" widget (kankan) that the app had copied in; not served anywhere.
package com.lordatec.flynavi.view.widget.wheelView;

/**
 * 数字 min..max 的滚轮数据
 */
public class NumericWheelAdapter extends WheelAdapter<Integer> {

	public NumericWheelAdapter(int min, int max) {
		super(range(min, max), (byte) 0);
	}

	private static Integer[] range(int min, int max) {
		Integer[] values = new Integer[Math.max(0, max - min + 1)];
		for (int i = 0; i < values.length; i++) {
			values[i] = min + i;
		}
		return values;
	}
}
