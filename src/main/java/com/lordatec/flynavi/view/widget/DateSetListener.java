/*
 * Receives the year, month and day picked in DatePickerPopup when OK is tapped.
 */
package com.lordatec.flynavi.view.widget;

/**
 * Date setting callback
 */
public interface DateSetListener {
	public void onDateSet(int year, int month, int day);
}
