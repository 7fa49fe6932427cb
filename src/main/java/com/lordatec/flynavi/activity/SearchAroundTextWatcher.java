/*
 * Keeps the nearby-search controls in step with the input after each edit. The clear button
 * follows the raw length, while the search button, the history list and the suggestion lookup
 * follow the trimmed text.
 */
package com.lordatec.flynavi.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchAroundTextWatcher implements TextWatcher {
	final SearchAroundActivity activity;
	
	SearchAroundTextWatcher(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// Whitespace-only text, such as two spaces, shows the clear button yet disables search and
		// shows history, because only this check ignores trimming.
		if (editable.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
		
		if (TextUtils.isEmpty(editable.toString().trim())) {
			activity.historyProvider.cancelLookup();
			activity.searchButton.setEnabled(false);
			SearchAroundActivity.showHistory(activity);
			activity.historyProvider.cancelLookup();
		} else {
			activity.searchButton.setEnabled(true);
			activity.historyProvider.lookupPoiArea(editable.toString().trim(), activity.centerPoi, activity.poiListener);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}
}
