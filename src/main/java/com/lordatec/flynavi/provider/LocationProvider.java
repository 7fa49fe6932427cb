/*
 * Process-wide singleton that combines Android GPS updates with the Mapabc network (LBS) location
 * proxy. start registers with NaviEngine and NaviStatusMonitor and opens both feeds. From then on,
 * GpsStateListener switches the feeds on and off as screen and idle state change. Observers
 * register through the add and remove methods. stop saves the last location through AppSettings so
 * that getLocation can fall back to it later.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.mapabc.mapapi.location.LocationManagerProxy;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.navi.NaviEngine;
import com.lordatec.flynavi.model.RTLocation;

import java.util.ArrayList;
import java.util.List;

public final class LocationProvider {
	final static private Object instanceLock = new Object();
	private static LocationProvider instance = null;

	Context context;
	private GpsStateListener stateListener;
	LocationManager locationManager;
	private LocationManagerProxy lbsProxy;
	LocationListener gpsListener;
	private LocationListener lbsListener;

	boolean gpsRequesting;
	boolean lbsRequesting;
	private boolean started;


	/**
	 * Latest merged location. stop clears it, and each new location listener receives it straight
	 * away.
	 */
	RTLocation lastLocation;
	/**
	 * Last raw GPS fix. GpsStateListener compares its time with now to judge whether the signal is
	 * fresh.
	 */
	Location lastGpsLocation;

	private LocationDispatcher connectivityListener;
	List locationListeners;
	List statusListeners;
	private AppSettings locationStore;

	private LocationProvider(Context context) {
		this.context = null;
		this.stateListener = null;
		this.locationManager = null;
		this.lbsProxy = null;
		this.gpsListener = null;
		this.lbsListener = null;
		this.gpsRequesting = false;
		this.lbsRequesting = false;
		this.started = false;
		this.lastLocation = null;
		this.lastGpsLocation = null;
		this.connectivityListener = null;
		this.locationListeners = null;
		this.statusListeners = null;

		this.locationStore = null;

		this.context = context;
		this.locationStore = new AppSettings(this.context);

		this.connectivityListener = new LocationDispatcher(this);
		this.gpsListener = new LocationProviderListener(this);
		this.lbsListener = new LocationProviderListener(this);

		// listeners
		this.locationListeners = new ArrayList();
		this.statusListeners = new ArrayList();
		this.stateListener = new GpsStateListener(this);
	}

	/**
	 * Double-checked creation under instanceLock. Only the application context is kept, so the
	 * singleton holds no activity.
	 */
	public static LocationProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new LocationProvider(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * gpsRequesting blocks a second registration. Fixes are requested at most every 1000 ms with
	 * no minimum distance.
	 */
	final void startGps() {
		if (!gpsRequesting) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0F, gpsListener);
			gpsRequesting = true;
		}
	}

	/**
	 * Guarded like startGps. Each start gets the proxy with the maps API key, turns on network
	 * location and asks for updates every 10000 ms.
	 */
	final void startLbs() {
		if (!lbsRequesting) {
			lbsProxy = LocationManagerProxy.getInstance(context, context.getString(R.string.maps_api_key));
			lbsProxy.setOpenNetworkLocation(true);
			lbsProxy.requestLocationUpdates("lbs", 10000L, 0F, lbsListener);
			lbsRequesting = true;
		}
	}

	/**
	 * Tears the proxy down fully and nulls it, so the next startLbs must get a new one.
	 */
	final void stopLbs() {
		if (lbsRequesting) {
			lbsProxy.setOpenNetworkLocation(false);
			lbsProxy.removeUpdates(lbsListener);
			lbsProxy.destory();
			lbsProxy = null;
			lbsRequesting = false;
		}
	}

	/**
	 * 获得最新的位置信息，如果内存中没有位置信息，返回保存的最后一次有效的位置信息
	 * 
	 * @param ignoreCache
	 *            true 只返回内存中的位置信息（可能为 null）, false 在内存中没有位置信息时返回保存的位置信息
	 * */
	public final RTLocation getLocation(boolean ignoreCache) {
		RTLocation result;
		if (lastLocation != null || ignoreCache) {
			result = lastLocation;
		} else {
			result = locationStore.getLastLocation();
			if (result == null) {
				// 北京天安门广场
				result = new RTLocation(116.397163D, 39.91669D);
			}
		}
		return result;
	}

	/**
	 * Synchronized and guarded by started, so repeated calls register listeners and location
	 * requests only once.
	 */
	public final synchronized void start() {
		if (!started) {
			NaviEngine.getInstance(context).addListener(connectivityListener);
			NaviStatusMonitor.getInstance(context).addListener(stateListener);
			startGps();
			startLbs();
			started = true;
		}
	}

	public final void addStatusListener(LocationObserver listener) {
		if (listener != null) {
			synchronized (statusListeners) {
				if (!statusListeners.contains(listener)) {
					statusListeners.add(listener);
				}
			}
		}
	}

	public final void addLocationListener(RTLocationListener listener) {
		if (listener != null) {
			// A new listener gets the current location at once, before it is added, so it need not
			// wait for the next fix.
			if (lastLocation != null) {
				listener.onLocationUpdated(lastLocation);
			}
			synchronized (locationListeners) {
				if (!locationListeners.contains(listener)) {
					locationListeners.add(listener);
				}
			}
		}
	}

	/**
	 * Saves lastLocation first so getLocation(false) can still return it after a restart. It then
	 * unregisters, stops both feeds and clears the in-memory location.
	 */
	public final synchronized void stop() {
		if (started) {
			if (lastLocation != null) {
				locationStore.saveLastLocation(lastLocation);
			}

			NaviStatusMonitor.getInstance(context).removeListener(stateListener);
			NaviEngine.getInstance(context).removeListener(connectivityListener);

			stopLbs();
			if (gpsRequesting) {
				locationManager.removeUpdates(gpsListener);
				locationManager = null;
				gpsRequesting = false;
			}

			lastLocation = null;

			started = false;
		}
	}

	public final void removeStatusListener(LocationObserver listener) {
		synchronized (statusListeners) {
			statusListeners.remove(listener);
		}
	}

	public final void removeLocationListener(RTLocationListener listener) {
		synchronized (locationListeners) {
			locationListeners.remove(listener);
		}
	}
}
