/*
 * Turns a result string from a dialog into a keyword search in the current search area's city. It
 * then opens the results screen with the launch intent's type, which defaults to 1001.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.view.dialog.ResultCallback;

final class SearchTextDialogListener implements ResultCallback {
    final SearchTextActivity activity;

    SearchTextDialogListener(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        POISearchKeyV2 key = POISearchKeyV2.ofKeywordInCity(result,
                this.activity.getSearchArea().getCityCode(),
                this.activity.createMyLocationPoi());
        SearchResultActivityV2.start(this.activity, key, this.activity
                .getIntent().getIntExtra("type", 1001));
    }
}
