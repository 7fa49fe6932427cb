/*
 * When a suggestion is picked, hides the keyboard and the suggestion list. It then searches for
 * that suggestion's text as a keyword in the current city and opens the results screen.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.view.adapter.ItemSelectListener;

final class SearchTextItemClickListener implements ItemSelectListener {

    final SearchTextActivity activity;

    SearchTextItemClickListener(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        this.activity.hideKeyboard();
        this.activity.dismissSuggestions();
        // The adapter item is cast to String, so the suggestion adapter must hold strings.
        POISearchKeyV2 searchKey = POISearchKeyV2.ofKeywordInCity(
                (String) this.activity.suggestionAdapter.getItem(position),
                this.activity.getSearchArea().getCityCode(),
                this.activity.createMyLocationPoi());
        SearchResultActivityV2.start(this.activity, searchKey, this.activity
                .getIntent().getIntExtra("type", 1001));
    }
}
