/*
 * Dialog button handler that dismisses the dialog and then calls the processor's
 * requestRouteWithNotify with RequestType.REQUEST_FAILED.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.processor.RequestType;

final class RouteRequestFailedListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    RouteRequestFailedListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.naviProcessor.requestRouteWithNotify(RequestType.REQUEST_FAILED);
    }
}
