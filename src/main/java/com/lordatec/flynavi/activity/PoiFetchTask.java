/*
 * Turns a shared-location URI into a POI behind a non-cancelable loading dialog for
 * MainMapActivityV2. fetchPoi stores the URI and parses it with PoiShareProvider.parsePoi. Network
 * and service exceptions are swallowed and leave the result null. On success, a PoiShowRunnable
 * posted on the main looper shows the POI on the overlay container one second later. On error, the
 * activity shows a share-error dialog for the stored URI.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.PoiShareProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class PoiFetchTask
        extends LoadingTask {

    final MainMapActivityV2 activity;
    private Context context;
    private Uri uri;

    public PoiFetchTask(MainMapActivityV2 mainMapActivity, Activity activityContext) {
        super(activityContext, activityContext.getString(R.string.loading_get_fly_share));
        context = null;
        uri = null;
        activity = mainMapActivity;
        context = activityContext.getApplicationContext();
        super.setDialogCancelable(false);
    }

    private POI fetchPoi(Uri... uris) {
        POI poi = null;
        // The URI is kept in a field because doError takes no arguments but needs it for the error
        // dialog.
        uri = uris[0];
        try {

            PoiShareProvider poiProvider = new PoiShareProvider(context);
            poi = PoiShareProvider.parsePoi(uri.toString());
        } catch (NetworkException e) {
        } catch (ServiceException e) {

        }

        return poi;
    }


    @Override
    public final void doCancelled() {
    }

    @Override
    public final void doError() {
        activity.showShareErrorDialog(uri);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        POI poi = fetchPoi((Uri) params[0]);
        return poi;
    }

    @Override
    public final void doStuffWithResult(Object result) {
        POI poi = (POI) result;
        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(new PoiShowRunnable(this, poi), 1000L);
    }
}
