package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;

final class NaviRefreshTask extends MapStateDelegate {

    final NaviActivity activity;

    public NaviRefreshTask(NaviActivity naviActivity, MapEngine mapengine) {
        super(mapengine);
        this.activity = naviActivity;
    }

    @Override
    public final void onStop() {
        this.activity.handler.removeMessages(3);
        if (this.activity.fullOverviewShown) {
            NaviActivity.followCar(this.activity, false);
        } else {
            NaviActivity naviactivity;
            boolean flag;
            if (this.activity.userDragging) {
                flag = this.activity.is3dMode;
                naviactivity = this.activity;
            } else {
                flag = !this.activity.is3dMode;
                naviactivity = this.activity;
            }
            NaviActivity.followCar(naviactivity, flag);
            this.activity.naviProcessor.saveCarUp(this.activity.is3dMode);
        }
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }

    @Override
    public final void onPause() {
        super.onPause();
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }
}
