/*
 * Copies the text and compound drawables of one TextView onto another and returns the target.
 */
package com.lordatec.flynavi.common.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextViewUtils {

	public static TextView copyTextViewStyle(TextView source, TextView to) {
		TextView dest= to; 
		// A null source leaves the target untouched; when a source is given, the target must be
		// non-null.
		if(source != null) {
			dest.setText(source.getText());
			Drawable[] drawables = source.getCompoundDrawables();
			dest.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
		return dest;
	}
}
