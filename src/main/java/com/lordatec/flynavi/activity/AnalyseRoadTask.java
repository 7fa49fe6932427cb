/*
 * Runs a background request to the route service for a road analysis between two POIs and reports
 * back to AnalyseRoadActivity. doInBackground runs the request, doStuffWithResult passes the
 * response to the activity, and doError shows any stored error message.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.net.response.TimedEntryResponse;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.RouteRequester;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class AnalyseRoadTask extends LoadingTask {
    private String errorMessage = null;
    final AnalyseRoadActivity activity;
    private Context context = null;

    public AnalyseRoadTask(AnalyseRoadActivity activity, Activity ctx, String msg) {
        super(ctx, msg);
        this.activity = activity;
        this.context = ctx;
    }

    /**
     * Expects at least two POIs; the first two are passed in order, each with its own city code,
     * together with the activity's routeType.
     */
    private TimedEntryResponse requestAnalysis(POI... poiArry) {
        try {
            return new RouteRequester(context).requestRouteByName(poiArry[0], poiArry[1], poiArry[0].getCityCode(), poiArry[1].getCityCode(), activity.routeType);
        } catch (LoginRequiredException e) {
            // A login failure opens the login error screen instead of a message, and clearing
            // errorMessage keeps doError from showing the failure layout.
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            return null;
        } catch (NetworkException e) {
            errorMessage = activity.getString(R.string.net_error_net);
            return null;
        } catch (ServiceException e) {
            errorMessage = activity.getString(R.string.analyse_road_service_error);
            return null;
        }
    }

    @Override
    public final void doError() {
        if (errorMessage != null) {
            activity.failedTextView.setText(errorMessage);
            activity.failedLayout.setVisibility(View.VISIBLE);
            activity.waitLayout.setVisibility(View.GONE);
        }
        // Runs even when there is no message, putting the selection back on the speed button.
        activity.routeTypeGroup.check(R.id.analyseSpeedRadionButton);
    }

    @Override
    public final Object doInBackground(Object... params) {
        // The params array must really be a POI[]; an Object[] that merely holds POIs would fail
        // this cast.
        return requestAnalysis((POI[]) params);
    }

    @Override
    public final void doStuffWithResult(Object result) {
        activity.onRoadAnalysisResult((TimedEntryResponse) result);
    }
}
