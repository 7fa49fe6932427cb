/*
 * Speaks a warning when the negativeGPS broadcast arrives, at most once every 30 seconds per
 * receiver.
 */
package com.lordatec.flynavi.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.R;

class NaviProcessorClosure3 extends BroadcastReceiver {
	final NaviProcessor processor;
	private long prePlayTime = 0;

	NaviProcessorClosure3(NaviProcessor processor) {
		this.processor = processor;
	}
	public void onReceive(Context context, Intent intent) {
		if ("com.lordatec.negativeGPS".equals(intent.getAction())) {
			long curTime = System.currentTimeMillis();
			// prePlayTime starts at 0, so the first broadcast plays. After one plays at time T,
			// later ones before T plus 30000 ms stay silent.
			if (curTime - prePlayTime >= 30000L) {
				processor.playSoundStrNow(R.string.gps_negative);
				prePlayTime = curTime;
			}
		}
	}
}
