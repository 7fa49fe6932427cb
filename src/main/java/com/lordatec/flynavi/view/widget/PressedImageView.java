package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * 按下时变暗的图片按钮
 */
public class PressedImageView extends ImageView {

	public PressedImageView(Context context) {
		super(context);
		setClickable(true);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (isPressed()) {
			setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
