/*
 * Builds a two-state drawable from a bitmap. In the pressed state it shows a copy of the bitmap
 * tinted white with a SRC_ATOP color filter, and in every other state it shows the source
 * unchanged.
 */
package com.lordatec.flynavi.view.widget;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 带有按下状态的Drawable
 */
public final class PressedStateDrawable extends BitmapDrawable {
	private PressedStateDrawable(Resources res, BitmapDrawable source) {
		super(res, source.getBitmap());
		super.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
	}
	
	/**
	 * This is a no-op so that later setColorFilter calls cannot replace the white tint; the
	 * constructor installs the tint through super.setColorFilter.
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
		// do nothing.
	}
	
	public static Drawable createPressedDrawable(BitmapDrawable source, Resources res) {
		StateListDrawable sld = new StateListDrawable();
		PressedStateDrawable psd = new PressedStateDrawable(res, source);
		// The pressed entry is added before the empty catch-all because StateListDrawable uses the
		// first entry that matches; in the reverse order the empty set would match every state.
		sld.addState(new int[]{android.R.attr.state_pressed}, psd);
		sld.addState(new int[]{}, source);
		return sld;
	}
}
