/*
 * Handles clicks on three views of the nearby-search screen. The search button opens results for
 * the trimmed keyword around the centre POI and closes the screen. The clear button empties the
 * input. A tap on the input while no popup is showing either lists history or looks up the typed
 * name in the current area's city.
 */
package com.lordatec.flynavi.activity;

import android.text.TextUtils;
import android.view.View;

import com.lordatec.flynavi.model.POISearchKeyV2;

final class SearchAroundClickListener implements View.OnClickListener {
	final SearchAroundActivity activity;
	
	SearchAroundClickListener(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(activity.searchButton)) {
			String keyword = activity.searchInput.getText().toString().trim();
			POISearchKeyV2 searchKey = POISearchKeyV2.ofKeyword(keyword, activity.centerPoi);
			// Passes on the caller's type extra, defaulting to 1001 when it is absent.
			SearchResultActivityV2.start(activity, searchKey, activity.getIntent().getIntExtra("type", 1001));
			activity.finish();
		} else if (v.equals(activity.clearButton)) {
			activity.searchInput.setText("");
		} else if (v.equals(activity.searchInput) && (activity.popup == null || !activity.popup.isShowing())) {
			if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
				SearchAroundActivity.showHistory(activity);
				activity.historyProvider.cancelLookup();
			} else {
				activity.historyProvider.lookupAreaByName(activity.searchInput.getText().toString().trim(), SearchAroundActivity.getCurrentArea(activity).getCityCode(), activity.poiListener);
			}
		}
	}
}
