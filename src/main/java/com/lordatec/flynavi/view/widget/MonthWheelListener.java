package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.view.widget.wheelView.NumericWheelAdapter;
import com.lordatec.flynavi.view.widget.wheelView.WheelChangedListener;

final class MonthWheelListener implements WheelChangedListener {
    final DatePicker picker;

    MonthWheelListener(DatePicker datePicker) {
        picker = datePicker;
    }

    @Override
    public final void onChanged(int i) {
        int j = picker.yearWheel.getCurrentItem() + DatePicker.minYear;
        picker.calendar.set(1, j);
        picker.calendar.set(2, i);
        int k = picker.calendar.getActualMaximum(5);
        picker.dayWheel.setAdapter(new NumericWheelAdapter(1, k));
        int l = picker.dayWheel.getCurrentItem();
        if (l >= k) {
            picker.dayWheel.setCurrentItem(k - 1);
        }
    }
}
