/*
 * Handles taps on a navigation record row. Tapping the start or end point opens the point search
 * screen for that POI and logs the action, and delete asks for confirmation. Each action first
 * stores the tapped record in selectedRecord, which later steps read.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.view.adapter.NaviRecordActionListener;

final class RecordItemActionListener implements NaviRecordActionListener {

    final NaviRecordActivity activity;

    RecordItemActionListener(NaviRecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onStartPointClick(POISearchResult poisearchresult) {
        this.activity.selectedRecord = poisearchresult;
        // The POI is read from selectedRecord, so the line above must run first; 1003 and 1001 are
        // passed straight to SearchPointActivityV2.start.
        SearchPointActivityV2.start(this.activity, this.activity.selectedRecord.getStartPoi(), 1003, 1001);
        NaviRecordActivity.logNaviRecordAction(this.activity, "\u67e5\u770b\u8d77\u70b9");
    }

    @Override
    public final void onEndPointClick(POISearchResult poisearchresult) {
        this.activity.selectedRecord = poisearchresult;
        SearchPointActivityV2.start(this.activity, this.activity.selectedRecord.getEndPoi(), 1003, 1001);
        NaviRecordActivity.logNaviRecordAction(this.activity, "\u67e5\u770b\u7ec8\u70b9");
    }

    @Override
    public final void onDelete(POISearchResult poisearchresult) {
        this.activity.selectedRecord = poisearchresult;
        // The confirm handler later deletes whichever record selectedRecord holds at that time.
        NaviRecordActivity.confirmDeleteRecord(this.activity);
    }
}
