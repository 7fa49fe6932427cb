/*
 * Waits in the background for a steady GPS signal before navigation begins. onPreExecute shows the
 * checking screen. doInBackground registers a CheckConditionLocationObserver that updates
 * lastGpsTime and gpsCount, then polls those fields every 500 ms. When the loop ends normally,
 * onPostExecute on the UI thread unregisters the observer, installs the processor's listeners, and
 * then either starts the stored route or requests a new one. If the task is cancelled, AsyncTask
 * calls onCancelled instead, and that method unregisters the observer.
 */
package com.lordatec.flynavi.processor;

import android.os.AsyncTask;

import com.lordatec.flynavi.provider.LocationObserver;
import com.lordatec.flynavi.provider.LocationProvider;

class CheckConditionTask extends AsyncTask<Void, Void, Void> {
    final NaviProcessor processor;
    /**
     * Written by the observer and read by the polling loop; Long.MIN_VALUE marks that no fix has
     * arrived yet.
     */
    long lastGpsTime = Long.MIN_VALUE;
    int gpsCount = 0;

    CheckConditionTask(NaviProcessor processor) {
        this.processor = processor;
    }

    private LocationObserver onLocationListener = new CheckConditionLocationObserver(this);

    @Override
    protected Void doInBackground(Void... params) {
        LocationProvider.getInstance(processor.mContext).addStatusListener(onLocationListener);
        // Keeps waiting until gpsCount reaches NaviProcessor.GPS_COUNT and the processor has a
        // current location POI, or until the task is cancelled. An interrupted sleep is ignored
        // and the loop simply checks again.
        while (!isCancelled() && (gpsCount < NaviProcessor.GPS_COUNT || processor.getMyLocationPOI() == null)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) /* ignore */ {
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        LocationProvider.getInstance(processor.mContext).removeStatusListener(onLocationListener);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            LocationProvider.getInstance(processor.mContext).removeStatusListener(onLocationListener);
            processor.initListener();
            if (processor.staticRouteInfo != null) {
                processor.executeStartNaviWithProvider();
            } else {
                // Outside simulation the route starts at the current location found during the
                // wait; in simulation the previously set mStartPOI is kept.
                if (!processor.isSimulate) processor.mStartPOI = processor.getMyLocationPOI();
                processor.requestNewRoute(processor.mStartPOI, processor.mEndPOIs);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        processor.getActivity().showCheckingCondition(processor.staticRouteInfo != null);
    }


}
