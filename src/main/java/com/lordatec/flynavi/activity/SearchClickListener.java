/*
 * Click handler that opens SearchTextActivity from the main map with the value 1001, whichever
 * view was clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class SearchClickListener
        implements View.OnClickListener {

    final MainMapActivityV2 activity;

    SearchClickListener(MainMapActivityV2 mainMapActivity) {
        activity = mainMapActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchTextActivity.start(activity, 1001);
    }
}
