/*
 * Base class for screens whose layout hosts a map fragment. It wires up the fragment's map core,
 * engine and overlay manager, keeps a traffic-event overlay in step with the stored events, and
 * ties location listening to the screen's lifetime. Subclasses must call setContentView from
 * onCreate, because that is where the map fields and traffic settings are filled, and onStart then
 * reads them to turn traffic on or off. onPostCreate builds the traffic overlay, registers a local
 * receiver for "com.lordatec.trafficEventChanged" and loads the current events. onDestroy undoes
 * the listener, overlay and receiver registrations.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapOverlayManager;
import com.lordatec.flynavi.adapter.map.core.RTMapFragment;
import com.lordatec.flynavi.adapter.map.core.overlay.TrafficEventOverlayAdapter;
import com.lordatec.flynavi.adapter.map.core.overlay.TrafficOverlay;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RTLocationListener;
import com.lordatec.flynavi.provider.TrafficSettings;
import com.lordatec.flynavi.service.TrafficEventManager2;

import java.util.Set;

/**
 * Fragment作为Map容器的Activity的基类
 *
 */
public abstract class AbsMapFragmentActivity extends AbsActivity {

    protected RTMapFragment mapFragment;
    protected MapCore mapCore;
    protected MapOverlayManager overlayContainer;
    protected MapEngine mapLayerController;
    private TrafficSettings locationProvider;
    private TrafficOverlay trafficEventOverlayManager;
    TrafficEventOverlayAdapter trafficEventAdapter;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver trafficEventReceiver;
    private RTLocationListener locationListener;

    /** 重新读取交通事件并刷新图层 */
    static void refreshTrafficEvents(AbsMapFragmentActivity activity) {
        Set trafficEvents = TrafficEventManager2.getInstance(activity).getTrafficEvents();
        activity.trafficEventAdapter.setItems(trafficEvents);
    }

    /**
     * View id of the RTMapFragment in the subclass layout. setContentView looks the fragment up by
     * this id, so an absent id or another fragment type fails there.
     */
    abstract protected int getFragmentContainerId();

    /** 监听当前位置，界面销毁时注销 */
    protected final void listenLocation(RTLocationListener listener) {
        locationListener = listener;
        LocationProvider.getInstance(this).addLocationListener(listener);
    }

    @Override
    protected void releaseResources() {
    }

    /** 清除地图上单独显示的POI */
    protected final void clearOverlays() {
        overlayContainer.clear();
    }

    /**
     * Picks a zoom level from the screen height in pixels. Heights from 800 to 960 inclusive give
     * 16, below 800 give 15, and above 960 give 17. For example, 854 gives 16, 720 gives 15 and
     * 1280 gives 17.
     */
    protected final int getZoomLevelForScreen() {
        int zoomLevel;
        int screenHeightPixels;

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        screenHeightPixels = displayMetrics.heightPixels;
        if (screenHeightPixels >= 800 && screenHeightPixels <= 960) {
            zoomLevel = 16;
        } else if (screenHeightPixels < 800) {
            zoomLevel = 15;
        } else if (screenHeightPixels > 960) {
            zoomLevel = 17;
        } else {
            zoomLevel = 15;
        }

        return zoomLevel;
    }

    /**
     * Wraps the provider's current location as a POI titled with the my-location string.
     * getLocation must return a non-null location, since its coordinates are read directly.
     */
    public final POI getMyLocationPoi() {
        RTLocation location = LocationProvider.getInstance(this).getLocation(false);
        POI myLocPoi = new POI(location.getLongitude2(), location.getLatitude2());
        myLocPoi.setTitle(super.getString(R.string.console_my_location));
        myLocPoi.setPoiType(1);
        return myLocPoi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onPostCreate can register the traffic receiver and onDestroy can
        // unregister it on the same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            LocationProvider.getInstance(this).removeLocationListener(locationListener);
        }
        // This field is set only in onPostCreate, so the overlay added there is detached only if
        // that step ran.
        if (trafficEventOverlayManager != null)
            overlayContainer.removeOverlay(trafficEventOverlayManager);

        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(trafficEventReceiver);
            trafficEventReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        trafficEventOverlayManager = new TrafficOverlay(this);
        trafficEventAdapter = new TrafficEventOverlayAdapter(this);
        trafficEventOverlayManager.setAdapter(trafficEventAdapter);
        trafficEventOverlayManager.show();
        overlayContainer.addOverlay(trafficEventOverlayManager);
        // The null check keeps a repeated onPostCreate on the same instance from registering a
        // second receiver. onDestroy clears the field after unregistering.
        if (trafficEventReceiver == null) {
            trafficEventReceiver = new AbsMapFragmentActivityReceiver(this);

            final IntentFilter filter = new IntentFilter("com.lordatec.trafficEventChanged");
            localBroadcastManager.registerReceiver(trafficEventReceiver, filter);
        }

        Set trafficEvents = TrafficEventManager2.getInstance(this).getTrafficEvents();
        trafficEventAdapter.setItems(trafficEvents);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the real-traffic setting each time the screen starts, so a change made
        // elsewhere shows up on return.
        mapLayerController.setTrafficEnabled(locationProvider.isRealTrafficCheck());
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        int resId = getFragmentContainerId();
        locationProvider = new TrafficSettings(this);

        // findFragmentById uses the container id as the fragment id, and the cast requires the
        // fragment found there to be an RTMapFragment.
        mapFragment = (RTMapFragment) getSupportFragmentManager().findFragmentById(resId);
        mapCore = mapFragment.getMapCore();
        mapLayerController = mapCore.getEngine();
        overlayContainer = mapFragment.getMapCore().getOverlayManager();
    }
}
