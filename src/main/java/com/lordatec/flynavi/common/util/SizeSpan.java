package com.lordatec.flynavi.common.util;

import android.text.style.RelativeSizeSpan;

/** 相对字号 */
public final class SizeSpan implements TextSpan {
	private final float proportion;

	public SizeSpan(float proportion) {
		this.proportion = proportion;
	}

	@Override
	public final Object createSpan() {
		return new RelativeSizeSpan(proportion);
	}
}
