/*
 * Handles a city's download button: a city not yet downloaded goes to the downloader with a
 * single-add confirm listener, and the list is redrawn in every case.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.LabeledItem;

final class CityDownloadClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	
	CityDownloadClickListener(CityListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		LabeledItem cityObject = (LabeledItem) v.getTag();
		if (!adapter.isCityDownloaded(cityObject)) {
			if (adapter.downloader != null) {
				adapter.downloader.onCitySelected(cityObject, new SingleAddConfirmListener(adapter, cityObject));
			}
		}
		
		adapter.notifyDataSetChanged();
	}
}
