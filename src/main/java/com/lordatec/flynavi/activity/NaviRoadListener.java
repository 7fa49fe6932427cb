/*
 * Reacts to the road-type switch on the navigation screen. Turning it on logs the switch, asks the
 * processor to adjust the road, and resets the activity's adjusted road type to Undefined. Turning
 * it off instead speaks a notice naming the given road type. In both cases the adjust-road tip is
 * shown afterwards.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.RoadType;
import com.lordatec.flynavi.view.widget.MapModeListener;

final class NaviRoadListener
        implements MapModeListener {

    final NaviActivity activity;

    NaviRoadListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onMapModeChanged(RoadType roadType, boolean on) {
        if (on) {
            activity.logRoadSwitch();
            activity.naviProcessor.adjustRoad();
            activity.onAdjustRoadTypeChanged(RoadType.Undefined);
        } else {
            String text = activity.getString(R.string.navi_already_in_road, activity.getAdjustRoadTypeText(roadType));
            activity.naviProcessor.playSoundStrNow(text);
        }

        activity.showAdjustRoadTip();
    }
}
