package com.lordatec.flynavi.common.util;

import android.text.style.ForegroundColorSpan;

/** 文字颜色 */
public final class ColorSpan implements TextSpan {
	private final int color;

	public ColorSpan(int color) {
		this.color = color;
	}

	@Override
	public final Object createSpan() {
		return new ForegroundColorSpan(color);
	}
}
