package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.view.widget.wheelView.NumericWheelAdapter;
import com.lordatec.flynavi.view.widget.wheelView.WheelChangedListener;

final class YearWheelListener implements WheelChangedListener {
    final DatePicker picker;

    YearWheelListener(DatePicker datePicker) {
        picker = datePicker;
    }

    @Override
    public final void onChanged(int i) {
        int j = DatePicker.minYear + i;
        int k = picker.monthWheel.getCurrentItem();
        picker.calendar.set(1, j);
        picker.calendar.set(2, k);
        int l = picker.calendar.getActualMaximum(5);
        picker.dayWheel.setAdapter(new NumericWheelAdapter(1, l));
        int i1 = picker.dayWheel.getCurrentItem();
        if (i1 >= l) {
            picker.dayWheel.setCurrentItem(l - 1);
        }
    }
}
