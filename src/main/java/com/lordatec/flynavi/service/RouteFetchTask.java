/*
 * Background task that syncs route resources for a city and province and refreshes the cached
 * start picture. doInBackground takes cityCode then provinceCode and asks the record store for a
 * sync, using the current location and the screen size. It stores the result and updates the
 * picture cache. On success it records the codes in NaviRouteLoader, and onPostExecute sets
 * loaded.
 */
package com.lordatec.flynavi.service;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.GetRTResourceResponse;
import com.lordatec.flynavi.common.util.BackgroundTask;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.StartPicInfo;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.StartPicProvider;

import java.io.ByteArrayOutputStream;

final class RouteFetchTask extends BackgroundTask {

  final NaviRouteLoader owner;

  RouteFetchTask(NaviRouteLoader owner) {
    this.owner = owner;
  }

  private Boolean fetchRoute(Integer... params) {
    try {
      int cityCode = params[0];
      int provinceCode = params[1];
      // A pair equal to the last recorded one returns true without any request, so onPostExecute
      // marks the loader loaded again.
      if (cityCode == owner.lastCityCode && provinceCode == owner.lastProvinceCode) {
        return true;
      }
      owner.loaded = false;
      RTLocation rtLocation = LocationProvider.getInstance(owner.context).getLocation(false);
      GetRTResourceResponse response = owner.recordStore.requestSync(provinceCode, cityCode, rtLocation, owner.screenWidth,
          owner.screenHeight);
      if (response != null) {
        owner.recordStore.saveSyncResult(response);
        StartPicInfo newPic = response.getStartPicInfo();
        if (newPic == null) {
          owner.mapCache.clearCache();
        } else {
          // No picture, or a blank URL, clears the cache. An uncached picture is downloaded, and
          // its info is stored even when the download returns null. An already cached picture is
          // left alone.
          if (!owner.mapCache.isCached(newPic)) {
            if (StringUtils.isBlank(newPic.getUrl())) {
              owner.mapCache.clearCache();
            } else {
              ByteArrayOutputStream output = StartPicProvider.downloadToStream(newPic.getUrl());
              if (output != null) {
                owner.mapCache.saveToCache(output, newPic.getUrl());
              }
              owner.mapCache.setStartPicInfo(newPic);
            }
          }
        }
      }
      // The codes are recorded even when the response was null, so a later call for the same pair
      // skips the sync.
      owner.lastCityCode = cityCode;
      owner.lastProvinceCode = provinceCode;
      return true;
    } catch (NetworkException e) {
      e.printStackTrace();
    } catch (ServiceException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  protected final Object doInBackground(Object[] parameters) {
    return fetchRoute((Integer[]) parameters);
  }

  @Override
  protected final void onPostExecute(Object result) {
    Boolean gotRoute = (Boolean) result;
    if (gotRoute != null && gotRoute) {
      owner.loaded = true;
    }
  }

}
