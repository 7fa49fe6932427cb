/*
 * Click handler for the results screen that only dismisses the activity's guide, without looking
 * at which view was clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class SearchResultMapClickListener implements View.OnClickListener {

    final SearchResultActivityV2 activity;

    SearchResultMapClickListener(final SearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dismissGuide();
    }

}
