package com.lordatec.flynavi.adapter.map.core.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息广播监听器
 */
final class TrafficEventReceiver extends BroadcastReceiver {

	final TrafficOverlay owner;

	TrafficEventReceiver(TrafficOverlay overlay) {
		this.owner = overlay;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.setMarkersVisible(owner.trafficProvider.isTrafficEventCheck());
	}

}
