/*
 * Looks up a city code in the background, either from coordinates or as given, then asks the
 * input-tip service for strings in that city and hands them to a callback on the UI thread. The
 * owning PoiAreaLookup supplies the area lookup, the requester, the POI to update and the current
 * request id. A result is delivered only if the owner's request id still equals the one this task
 * was built with, so a newer lookup silences older ones.
 */
package com.lordatec.flynavi.provider;

import android.os.AsyncTask;
import android.util.Log;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.api.InputTipRequest;
import com.lordatec.flynavi.common.net.response.StringArrayResponse;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.Area;

final class AreaNameTask extends AsyncTask {
    private String requestId;
    private StringArrayCallback callback;
    final PoiAreaLookup owner;
    private String areaTag;
    private String resolvedArea;
    private double lng;
    private double lat;
    /**
     * True only for the coordinate constructor: the city code must then be resolved first and is
     * written back to the owner's POI afterwards.
     */
    private boolean needsArea = false;

    public AreaNameTask(PoiAreaLookup poiAreaLookup, String requestId, double x, double y, String areaTag) {
        owner = poiAreaLookup;
        this.requestId = requestId;
        this.areaTag = areaTag;
        lng = x;
        lat = y;
        needsArea = true;
    }

    public AreaNameTask(PoiAreaLookup poiAreaLookup, String requestId, String resolvedArea, String areaTag) {
        owner = poiAreaLookup;
        this.requestId = requestId;
        this.areaTag = areaTag;
        this.resolvedArea = resolvedArea;
        needsArea = false;
    }

    /**
     * Runs on the worker thread. A network or service failure is logged and gives null, as does a
     * null response, so the callback can receive null.
     */
    private String[] fetchInBackground(StringArrayCallback[] params) {
        callback = params[0];

        try {
            if (needsArea) {
                Area area = owner.areaLookup.queryTmcArea(lng, lat);
                // The city code is used only when both code and name are non-blank; otherwise the
                // request goes out with an empty city.
                if (area != null && !StringUtils.isBlank(area.getCityCode())
                        && !StringUtils.isBlank(area.getCityName())) {
                    resolvedArea = area.getCityCode();
                } else {
                    resolvedArea = "";
                }
            }
            InputTipRequest request = new InputTipRequest(requestId);
            request.setCity(resolvedArea);
            request.setCategory(areaTag);
            StringArrayResponse response = (StringArrayResponse) owner.requester.call(request);
            if (response != null) {
                return response.getValues();
            }
        } catch (NetworkException e) {
            Log.e("jdoe", e.toString());
        } catch (ServiceException e) {
            Log.e("jdoe", e.toString());
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInBackground((StringArrayCallback[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        String[] strings = (String[]) result;
        super.onPostExecute(strings);
        if (needsArea && owner.poi != null) {
            owner.poi.setCityCode(resolvedArea);
        }
        // Compares with the owner's id at delivery time: if another lookup started meanwhile, this
        // stale result is dropped. A task cancelled by the owner never reaches onPostExecute.
        if (callback != null && owner.requestId != null && owner.requestId.equals(requestId)) {
            callback.onStringsReceived(strings);
        }
    }
}
