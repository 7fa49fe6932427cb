/*
 * Dialog button handler that starts navigation from the user's current location to the end point
 * of the timed item captured at construction. It passes 4 as the second argument and null as the
 * last.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.TimedItem;

final class NaviPoiDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final TimedItem source;

    NaviPoiDialogListener(HomeActivity activity, TimedItem source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NaviActivity.startNavi(activity, 4, activity.buildMyLocationPoi(), new POI[]{source.getEnd()}, null);
    }
}
