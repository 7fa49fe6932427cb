/*
 * Handles actions on a selected POI in the results screen. Route planning first runs the inherited
 * behaviour, then adds the POI to the activity's search records.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.widget.POIActionHandler;

final class SearchResultPoiSelectListener extends POIActionHandler {

    final SearchResultActivityV2 activity;

    SearchResultPoiSelectListener(final SearchResultActivityV2 activity, final Activity others) {
        super(others);
        this.activity = activity;
    }

    @Override
    public final void onRoutePlan(POI poi) {
        super.onRoutePlan(poi);
        this.activity.searchRecordProvider.addPoi(poi);
    }

}
