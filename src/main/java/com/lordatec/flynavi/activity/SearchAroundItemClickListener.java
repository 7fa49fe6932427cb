/*
 * Opens a category search around the centre POI for the tapped entry, passing on the screen's type
 * extra, then closes the screen. The position indexes the result adapter's list, whose entries
 * must be strings.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.model.POISearchKeyV2;

final class SearchAroundItemClickListener implements AdapterView.OnItemClickListener {
	final SearchAroundActivity activity;
	
	SearchAroundItemClickListener(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String category = (String) activity.resultAdapter.getList().get(position);
		POISearchKeyV2 searchKey = POISearchKeyV2.ofCategory(category, activity.centerPoi);
		SearchResultActivityV2.start(activity, searchKey, activity.getIntent().getIntExtra("type", 1001));
		activity.finish();
	}
}
