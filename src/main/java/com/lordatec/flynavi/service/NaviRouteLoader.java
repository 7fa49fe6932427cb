/*
 * Starts a background sync of route resources for a city and province, and skips the request when
 * that pair is already loaded. The constructor records the screen size and creates the record
 * store and start picture cache that RouteFetchTask uses. That task writes back lastCityCode,
 * lastProvinceCode and loaded.
 */
package com.lordatec.flynavi.service;

import android.content.Context;
import android.util.DisplayMetrics;

import android.os.AsyncTask;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.provider.StartPicProvider;

public final class NaviRouteLoader {

  Context context;

  int screenWidth = 480;

  int screenHeight = 800;

  boolean loaded;

  private RouteFetchTask routeTask;

  int lastProvinceCode = -1;

  int lastCityCode = -1;

  NavigationHelper recordStore = null;

  StartPicProvider mapCache = null;

  public NaviRouteLoader(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    recordStore = new NavigationHelper(context);
    mapCache = new StartPicProvider(context);
  }

  public synchronized void requestRoute(int cityCode, int provinceCode) {
    // Skips only when both codes match and a task for them has finished with success; while a
    // first task is pending, loaded stays false and a repeat call starts another task.
    if (lastProvinceCode == provinceCode && lastCityCode == cityCode && loaded) {
    } else {
      routeTask = new RouteFetchTask(this);
      routeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new Integer[] { Integer.valueOf(cityCode), Integer.valueOf(provinceCode) });
    }
  }

}
