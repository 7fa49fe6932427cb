/*
 * One click handler for the text-search screen that tells views apart by identity. Back closes the
 * screen, voice starts a voice search, and search launches either a keyword search or a search
 * around the user. Clear empties the field, and tapping the field re-runs the suggestion lookup
 * when no suggestion popup is showing.
 */
package com.lordatec.flynavi.activity;

import android.text.TextUtils;
import android.view.View;

import com.lordatec.flynavi.model.POISearchKeyV2;

final class SearchTextClickListener implements View.OnClickListener {

    final SearchTextActivity activity;

    SearchTextClickListener(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.equals(this.activity.backButton)) {
            this.activity.finish();
        } else if (view.equals(this.activity.voiceButton)) {
            this.activity.getCityPickerDialog().startVoiceSearch();
        } else if (view.equals(this.activity.searchButton)) {
            // The search button's tag is a Boolean set by the text watcher. True means the field
            // holds non-blank text, so a keyword search in the current search area's city starts.
            // False searches around the user's location instead. Both pass the launch intent's
            // type, which defaults to 1001.
            if (((Boolean) this.activity.searchButton.getTag()).booleanValue()) {
                POISearchKeyV2 key = POISearchKeyV2.ofKeywordInCity(
                        this.activity.searchEdit.getText().toString().trim(),
                        this.activity.getSearchArea().getCityCode(),
                        this.activity.createMyLocationPoi());
                SearchResultActivityV2.start(this.activity, key, this.activity
                        .getIntent().getIntExtra("type", 1001));
            } else {
                SearchAroundActivity.start(this.activity,
                        this.activity.createMyLocationPoi(), this.activity.getIntent()
                                .getIntExtra("type", 1001));
            }
            this.activity.dismissSuggestions();
        } else if (view.equals(this.activity.clearButton)) {
            this.activity.searchEdit.setText("");
        } else if (view.equals(this.activity.searchEdit)
                && (this.activity.suggestionPopup == null || !this.activity.suggestionPopup
                        .isShowing())) {
            // Blank or whitespace-only text cancels any pending lookup instead of querying.
            if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString()
                    .trim())) {
                this.activity.dismissSuggestions();
                this.activity.searchHistoryProvider.cancelLookup();
            } else {
                this.activity.searchHistoryProvider.lookupAreaByName(this.activity.searchEdit
                        .getText().toString().trim(),
                        this.activity.getSearchArea().getCityCode(),
                        this.activity.providerListener);
            }
        }
    }

}
