package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.RankingSection;
import com.lordatec.flynavi.view.widget.wheelView.WheelChangedListener;

/**
 * 省份改变时更新城市列表
 */
final class LocationPickerWheelListener implements WheelChangedListener {
	final LocationPicker picker;

	LocationPickerWheelListener(LocationPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onChanged(int index) {
		picker.setCities((RankingSection) picker.provinceAdapter.getItem(index));
		picker.cityWheel.setCurrentItem(0);
	}
}
