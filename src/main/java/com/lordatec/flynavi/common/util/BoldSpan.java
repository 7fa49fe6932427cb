package com.lordatec.flynavi.common.util;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** 粗体 */
public final class BoldSpan implements TextSpan {

	@Override
	public final Object createSpan() {
		return new StyleSpan(Typeface.BOLD);
	}
}
