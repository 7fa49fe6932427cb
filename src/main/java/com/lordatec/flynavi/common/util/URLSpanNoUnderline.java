/*
 * URL span that draws a link the way URLSpan does, but without an underline.
 */
package com.lordatec.flynavi.common.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

final class URLSpanNoUnderline extends URLSpan {

	public URLSpanNoUnderline(String url) {
		super(url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Super runs first, so its underline setting is overridden by the next line.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
