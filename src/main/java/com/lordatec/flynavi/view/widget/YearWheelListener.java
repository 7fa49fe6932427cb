/*
 * When the year wheel changes, works out the selected month's length in that year, rebuilds the
 * DatePicker's day wheel and moves the selected day back if it no longer exists.
 */
package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.view.widget.wheelView.NumericWheelAdapter;
import com.lordatec.flynavi.view.widget.wheelView.WheelChangedListener;

import java.util.Calendar;

final class YearWheelListener implements WheelChangedListener {
    final DatePicker picker;

    YearWheelListener(DatePicker datePicker) {
        picker = datePicker;
    }

    @Override
    public final void onChanged(int yearIndex) {
        // The wheel index is an offset from DatePicker.minYear, so index 3 means minYear + 3; the
        // month wheel index is used as the zero-based Calendar month.
        int year = DatePicker.minYear + yearIndex;
        int month = picker.monthWheel.getCurrentItem();
        picker.calendar.set(Calendar.YEAR, year);
        picker.calendar.set(Calendar.MONTH, month);
        int daysInMonth = picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        picker.dayWheel.setAdapter(new NumericWheelAdapter(1, daysInMonth));
        int dayIndex = picker.dayWheel.getCurrentItem();
        if (dayIndex >= daysInMonth) {
            picker.dayWheel.setCurrentItem(daysInMonth - 1);
        }
    }
}
