package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.lordatec.flynavi.view.widget.wheelView.NumericWheelAdapter;
import com.lordatec.flynavi.view.widget.wheelView.WheelView;

import java.util.Calendar;

/**
 * 日期选择控件: 年、月、日三个滚轮, 日的个数随年月变化
 */
public class DatePicker extends LinearLayout {
	/** 最小年份 */
	static final int minYear = 1900;

	final Calendar calendar = Calendar.getInstance();
	WheelView yearWheel = null;
	WheelView monthWheel = null;
	WheelView dayWheel = null;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources()
				.getDisplayMetrics());
		int maxYear = calendar.get(Calendar.YEAR);
		// 日固定为1, 换月时不会进位到下个月
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		yearWheel = addWheel(context, textSize, new NumericWheelAdapter(minYear, maxYear));
		monthWheel = addWheel(context, textSize, new NumericWheelAdapter(1, 12));
		dayWheel = addWheel(context, textSize, new NumericWheelAdapter(1, 31));
		yearWheel.addChangingListener(new YearWheelListener(this));
		monthWheel.addChangingListener(new MonthWheelListener(this));
	}

	private WheelView addWheel(Context context, int textSize, NumericWheelAdapter adapter) {
		WheelView wheel = new WheelView(context);
		wheel.textSize = textSize;
		wheel.setAdapter(adapter);
		addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	/**
	 * @param month 1-12
	 * @param day 1-31
	 */
	public final void setDate(int year, int month, int day) {
		yearWheel.setCurrentItem(year - minYear);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
	}

	public final int getYear() {
		return minYear + yearWheel.getCurrentItem();
	}

	/** @return 1-12 */
	public final int getMonth() {
		return monthWheel.getCurrentItem() + 1;
	}

	public final int getDay() {
		return dayWheel.getCurrentItem() + 1;
	}
}
