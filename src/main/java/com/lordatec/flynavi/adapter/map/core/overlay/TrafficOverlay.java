package com.lordatec.flynavi.adapter.map.core.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.provider.TrafficSettings;

/**
 * 交通事件Overlay
 */
public final class TrafficOverlay extends ListPoiOverlay {

	private LocalBroadcastManager broadcastManager;

	private BroadcastReceiver trafficReceiver;
	
	TrafficSettings trafficProvider;

	public TrafficOverlay(Context context) {
		super();
		this.broadcastManager = LocalBroadcastManager.getInstance(context);
		this.trafficProvider = new TrafficSettings(context);
	}

	@Override
	public final void attach(MapEngine engine) {
		
		super.attach(engine);
		
		if(trafficReceiver == null){
			trafficReceiver = new TrafficEventReceiver(this);
		}
		
		IntentFilter _filter = new IntentFilter("com.lordatec.flynavi.TrafficEventCheck");
		broadcastManager.registerReceiver(trafficReceiver, _filter);
	}

	@Override
	public final void detach() {
		super.detach();
		if(trafficReceiver != null){
			broadcastManager.unregisterReceiver(trafficReceiver);
			trafficReceiver = null;
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		// 没有开启
		if(!trafficProvider.isTrafficEventCheck()){
			setMarkersVisible(false);
		}
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		
		// 没有开启
		if(!trafficProvider.isTrafficEventCheck()){
			setMarkersVisible(false);
		}
	}
}
