/*
 * Process-wide tracker of the administrative area the device is in. start() launches a background
 * HandlerThread whose handler keeps running AreaQueryTask, and each run feeds a location into
 * updateLocation. A new city is announced with an Intent carrying the Area, sent through
 * LocalBroadcastManager and also as a sticky broadcast. stop() ends the thread and drops the
 * singleton, so the next getInstance builds a fresh tracker.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.RTLocation;

public final class AreaTracker{
	
	private static Object lock = new Object();
	private static AreaTracker instance = null;

	Context context = null;
	private Area currentArea = null;
	private HandlerThread queryThread = null;
	/**
	 * Created only in start(); AreaQueryTask posts to it, so start must come before any run of the
	 * task.
	 */
	Handler queryHandler = null;
	/**
	 * Last fix that yielded a valid area; arealess or failed fixes leave it unchanged, so the
	 * distance check keeps measuring from the last good one.
	 */
	private RTLocation lastLocation = null;
	private NetRequestProvider2 areaLookup = null;
	private LocalBroadcastManager broadcastManager = null;

	Runnable queryTask = new AreaQueryTask(this);

	private AreaTracker(Context context){
		this.context = context;
		areaLookup = new NetRequestProvider2(this.context);
		broadcastManager = LocalBroadcastManager.getInstance(this.context);
	}

	public static AreaTracker getInstance(Context context){
		if (instance == null){
			synchronized (lock){
				if (instance == null){
					instance = new AreaTracker(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * @param location
	 * 
	 * @return 1 - no location or failed, 2 - no valid area, 3 - area ok or location barely moved
	 */
	public final synchronized int updateLocation(RTLocation location){
		// A null fix returns 1, and so does any exception during the lookup, so the poller retries
		// after one second.
		if (location != null){
            try{
            	if (lastLocation != null){
            		RTGeoPoint lastPoint = lastLocation;
            		// Example: a fix 1,200 m from lastLocation returns 3 with no lookup, while one
            		// 3,000 m away goes on to query areaLookup. A NaN distance fails the > test
            		// and also returns 3.
            		if (!(GeoUtils.calcDistanceMeters(lastPoint.getLongitude(), lastPoint.getLatitude(),
            				location.getLongitude(), location.getLatitude()) > 2500.0)){
            			return 3;
            		}
            	}
            	Area area = areaLookup.queryTmcArea(location.getLongitude2(), location.getLatitude2());
                if (area != null && !StringUtils.isBlank(area.getProvinceCode()) 
                       && !StringUtils.isBlank(area.getCityCode())){
                    lastLocation = location;
                    // Broadcast on the first valid area or a changed city code; a same-city result
                    // instead takes over the current supportTraffic flag.
                    if (currentArea == null || area == null || !currentArea.getCityCode().equals(area.getCityCode())){
                        Bundle extras = new Bundle();
                        extras.putParcelable("intent_area", area);
                        Intent intent = new Intent("com.lordatec.traffic.city.support");
                        intent.putExtras(extras);
                        broadcastManager.sendBroadcast(intent);
                        context.sendStickyBroadcast(intent);
                    }else if (currentArea != null){
                        area.setSupportTraffic(currentArea.isSupportTraffic());
                    }
                    currentArea = area;
                    return 3;
                }
                return 2;
            }catch(Exception e){
            	e.printStackTrace();
            }
		}
		return 1;
	}
	
	public final Area getArea(){
		return currentArea;
	}
	
	public final synchronized void start(){
		// Removes a sticky area Intent left from an earlier run before polling restarts.
		context.removeStickyBroadcast(new Intent("com.lordatec.traffic.city.support"));
		queryThread = new HandlerThread("areaQueryThread");
		queryThread.start();
		queryHandler = new Handler(queryThread.getLooper());
		queryHandler.post(queryTask);
	}
	
	public final synchronized void stop(){
		if (queryThread != null){
			// Quitting the looper discards the pending delayed task, which ends polling.
			queryThread.quit();
			queryThread = null;
		}
		currentArea = null;
		instance = null;
	}
	
	public final Area getAreaOrDefault(){
		// Gives a new Area with a fixed city name and code when none is known or the current city
		// code or name is empty.
		if (currentArea == null || TextUtils.isEmpty(currentArea.getCityCode()) || TextUtils.isEmpty(currentArea.getCityName())){
			Area area = new Area();
			area.setCityName("北京市");
			area.setCityCode("110000");
			return area;
		}
		return currentArea;
	}

}
