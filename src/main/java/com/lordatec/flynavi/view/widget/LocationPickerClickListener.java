/*
 * Click handler for a LocationPickerPopup that closes the popup and, when the popup has a
 * listener, reports the picker's selected province and city to it.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;

final class LocationPickerClickListener implements View.OnClickListener {
	final LocationPickerPopup dialog;
	
	LocationPickerClickListener(LocationPickerPopup dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Dismissal comes before the listener check, so a click always closes the popup even when
		// nobody is listening.
		dialog.dismiss();
		
		if(dialog.listener != null) {
			RankingSection province = dialog.locationPicker.getSelectedProvince();
			LabeledItem region = dialog.locationPicker.getSelectedCity();
			dialog.listener.onLocationPicked(province, region);
		}
	}
}
