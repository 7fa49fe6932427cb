/*
 * POI action handler for the results panel. Route planning first runs the inherited action, then
 * records the POI in the activity's search record provider.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.widget.POIActionHandler;

final class SearchResultPoiPanelListener extends POIActionHandler {

    final SearchResultActivityV2 activity;

    SearchResultPoiPanelListener(final SearchResultActivityV2 activity,
            final Activity others) {
        super(others);
        this.activity = activity;
    }

    @Override
    public final void onRoutePlan(POI poi) {
        super.onRoutePlan(poi);
        this.activity.searchRecordProvider.addPoi(poi);
    }

}
