/*
 * Deferred action that shows the fetched POI on the main map's overlay container, reaching the
 * activity through the PoiFetchTask that posted it.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.POI;

final class PoiShowRunnable
        implements Runnable {

    final PoiFetchTask task;
    final POI poi;

    PoiShowRunnable(PoiFetchTask task1, POI poi1) {
        task = task1;
        poi = poi1;
    }

    @Override
    public final void run() {
        task.activity.overlayContainer.showPoi(poi);
    }
}
