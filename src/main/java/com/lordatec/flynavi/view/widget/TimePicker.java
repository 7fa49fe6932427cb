/*
 * Inflates view_time_picker into this LinearLayout and converts a 15 dip text size to pixels for
 * the current display.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.wheelView.WheelView;

public class TimePicker extends LinearLayout{

	//Display elements
	private WheelView hourWheel = null, minuteWheel = null;	//小时、分钟滚轮
	private int textSize = 0;

	
	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_time_picker, this, true);
		// applyDimension scales by display density, so 15 dip becomes 30 px at density 2.0; the
		// int cast drops any fraction.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}
	
}
