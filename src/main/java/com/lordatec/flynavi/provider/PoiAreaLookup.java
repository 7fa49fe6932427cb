/*
 * Starts AreaNameTask lookups for a POI or a city code and keeps at most one in flight: each new
 * lookup cancels the previous task and records its request id, which the task checks before
 * calling back. No POI, or a POI that has a city code, is looked up by that code (empty when there
 * is no POI); a POI without one is resolved from its coordinates, and the code found is written
 * back to it.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.exec.ApiCaller;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POI;

public final class PoiAreaLookup {
    POI poi;
    ApiCaller requester = new ApiCaller();
    NetRequestProvider2 areaLookup;
    private AreaNameTask task;
    volatile String requestId;

    public PoiAreaLookup(Context context) {
        areaLookup = new NetRequestProvider2(context);
    }

    public final void cancelLookup() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public final void lookupPoiArea(String requestId, POI poi, StringArrayCallback callback) {
        // Stored even when null; AreaNameTask writes a resolved code into this POI only on the
        // coordinate path.
        this.poi = poi;
        if (poi == null) {
            lookupAreaByName(requestId, "", callback);
        } else if (!StringUtils.isBlank(poi.getCityCode())) {
            lookupAreaByName(requestId, poi.getCityCode(), callback);
        } else {
            double x;
            double y;

            x = poi.getLongitude();
            y = poi.getLatitude();

            this.requestId = requestId;
            if (this.task != null) {
                this.task.cancel(true);
            }
            this.task = new AreaNameTask(this, requestId, x, y, "");
            this.task.execute(new StringArrayCallback[]{callback});
        }
    }

    public final void lookupAreaByName(String requestId, String areaName, StringArrayCallback callback) {
        this.requestId = requestId;
        if (this.task != null) {
            this.task.cancel(true);
        }
        this.task = new AreaNameTask(this, requestId, areaName, "");
        this.task.execute(new StringArrayCallback[]{callback});
    }
}
