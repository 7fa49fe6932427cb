package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.processor.NaviProcessor;

final class RouteRequestFailedListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    RouteRequestFailedListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        this.activity.naviProcessor.requestRouteWithNotify(NaviProcessor.RequestType.REQUEST_FAILED);
    }
}
