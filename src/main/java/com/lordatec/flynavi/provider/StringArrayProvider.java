/*
 * Gives read access, through the application context, to three saved key sets: text searches,
 * nearby searches and navigation searches, each returned as the store gives it.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.SearchHistoryStore;

@Deprecated
public final class StringArrayProvider {
   private SearchHistoryStore dataSource = null;

    public StringArrayProvider(Context context) {
        dataSource = new SearchHistoryStore(context.getApplicationContext());
    }

    public final String[] getItemsOne() {
        return this.dataSource.getSearchTextKeys();
    }

    public final String[] getItemsTwo() {
        return this.dataSource.getSearchAroundKeys();
    }

    public final String[] getItemsThree() {
        return this.dataSource.getSearchNaviKeys();
    }
}
