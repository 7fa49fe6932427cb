/*
 * Shows the search history whenever the nearby-search input gains focus; losing focus does
 * nothing.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class SearchAroundFocusListener implements View.OnFocusChangeListener {
	final SearchAroundActivity activity;
	
	SearchAroundFocusListener(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			SearchAroundActivity.showHistory(activity);
		}
	}
}
