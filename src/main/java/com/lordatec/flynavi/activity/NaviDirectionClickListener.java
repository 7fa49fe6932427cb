/*
 * Handles two navigation-screen clicks by view id. The direction panel calls
 * naviProcessor.playNavi, the remaining-time text toggles the distance display mode, and other ids
 * are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class NaviDirectionClickListener
        implements View.OnClickListener {

    final NaviActivity activity;

    NaviDirectionClickListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        switch (i) {
            default:
                break;
            case R.id.lytNaviDirection:
                activity.naviProcessor.playNavi();
                break;
            case R.id.tvNaviRouteRemainTime:
                activity.toggleDistanceMode();
                break;
        }
    }
}
