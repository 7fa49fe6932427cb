/*
 * When a popup suggestion is chosen, closes the popup and the keyboard and opens a keyword search
 * for it around the centre POI. Unlike the button and category paths, it leaves the search screen
 * open.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.view.adapter.ItemSelectListener;

final class SearchAroundSuggestionListener implements ItemSelectListener {
	final SearchAroundActivity activity;
	
	SearchAroundSuggestionListener(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int position) {
		SearchAroundActivity.dismissPopupIfShowing(activity);
		activity.hideKeyboard();
		String keyword = (String) activity.popupAdapter.getItem(position);
		POISearchKeyV2 searchKey  = POISearchKeyV2.ofKeyword(keyword, activity.centerPoi);
		SearchResultActivityV2.start(activity, searchKey, activity.getIntent().getIntExtra("type", 1001));
	}
}
