/*
 * Reacts to each edit of the search text. The clear button is shown only when the field holds any
 * text. The search button switches between keyword-search mode and around-me mode, and the
 * suggestion lookup is started or cancelled to match.
 */
package com.lordatec.flynavi.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lordatec.flynavi.R;

final class SearchTextWatcher implements TextWatcher {

    final SearchTextActivity activity;

    SearchTextWatcher(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        if (text.length() == 0) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
        // Whitespace-only text counts as empty here, though it still shows the clear button. The
        // Boolean tag set in each branch is what the click listener reads to choose the kind of
        // search.
        if (TextUtils.isEmpty(text.toString().trim())) {
            this.activity.searchButton.setImageResource(R.drawable.search_around_img);
            this.activity.searchButton.setTag(Boolean.valueOf(false));
            this.activity.dismissSuggestions();
            this.activity.searchHistoryProvider.cancelLookup();
        } else {
            this.activity.searchButton.setImageResource(R.drawable.search_text_img);
            this.activity.searchButton.setTag(Boolean.valueOf(true));
            this.activity.searchHistoryProvider.lookupAreaByName(text.toString().trim(),
                    this.activity.getSearchArea().getCityCode(),
                    this.activity.providerListener);
        }
    }
}
