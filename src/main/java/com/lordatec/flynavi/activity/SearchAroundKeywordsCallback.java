/*
 * Passes a string array from a provider, unchanged, to the search-around activity, which shows it
 * as results.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.StringArrayCallback;

final class SearchAroundKeywordsCallback implements StringArrayCallback {

    final SearchAroundActivity activity;

    SearchAroundKeywordsCallback(final SearchAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStringsReceived(final String[] strings) {
        this.activity.showResults(strings);
    }

}
