// Stand-in for MapABC com.mapabc.mapapi.location.LocationManagerProxy (network location SDK, not served): hands on to
// Android's LocationManager; "lbs" is the network provider, or GPS when network location is turned off.
package com.mapabc.mapapi.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private final LocationManager manager;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean network = true;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context, String apiKey) {
		return new LocationManagerProxy(context);
	}

	public void setOpenNetworkLocation(boolean open) {
		network = open;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
		String p = !"lbs".equals(provider) ? provider : network ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		manager.requestLocationUpdates(p, minTime, minDistance, listener);
		listeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		manager.removeUpdates(listener);
		listeners.remove(listener);
	}

	public void destory() {
		for (LocationListener l : listeners) {
			manager.removeUpdates(l);
		}
		listeners.clear();
	}
}
