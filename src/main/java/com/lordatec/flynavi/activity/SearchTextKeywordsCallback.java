/*
 * Passes keyword strings returned by a provider, unchanged, to the text-search activity to show as
 * suggestions.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.StringArrayCallback;

final class SearchTextKeywordsCallback implements StringArrayCallback {

    final SearchTextActivity activity;

    SearchTextKeywordsCallback(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStringsReceived(String[] results) {
        this.activity.showSuggestions(results);
    }

}
