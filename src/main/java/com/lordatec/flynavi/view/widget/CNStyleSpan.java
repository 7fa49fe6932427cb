package com.lordatec.flynavi.view.widget;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * 突出显示数字的字体样式(粗体)
 */
public class CNStyleSpan extends StyleSpan {

	public CNStyleSpan() {
		super(Typeface.BOLD);
	}
}
