package com.lordatec.flynavi.adapter.map.core.overlay;

public enum Priority {

	High(-2130771968, 1090453504),

	Middle(-2130730496, 1090494976),

	Low(-2147462989, 1073762483),
	;

	private int weight, resId;

	private Priority(int resId, int weight) {
		this.resId = resId;
		this.weight = weight;
	}

	public final int getWeight() {
		return weight;
	}

	public final int getResId() {
		return resId;
	}
}
