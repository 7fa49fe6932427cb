/*
 * Speaks a lost-connection warning when a Wi-Fi or mobile network reports DISCONNECTED and no
 * other network is connected. The warning plays at most once every 30 seconds per receiver.
 */
package com.lordatec.flynavi.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordatec.flynavi.R;

class NaviProcessorClosure4 extends BroadcastReceiver {
	final NaviProcessor processor;
	private long prePlayTime = 0;

	NaviProcessorClosure4(NaviProcessor processor) {
		this.processor = processor;
	}

	public void onReceive(Context context, Intent intent) {
		NetworkInfo mNI = (NetworkInfo) intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		if (mNI.getType() == ConnectivityManager.TYPE_WIFI
				|| mNI.getType() == ConnectivityManager.TYPE_MOBILE) {
			NetworkInfo.State state = mNI.getState();
			switch (state) {
			case DISCONNECTED: {
				ConnectivityManager mgr = (ConnectivityManager) processor.mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// A disconnect of one network type can arrive while another is still active, for
				// example Wi-Fi dropping while mobile data stays up. Checking the active network
				// keeps the warning silent in that case.
				NetworkInfo ni = mgr.getActiveNetworkInfo();
				boolean isConnected = ni != null && ni.isConnected();
				if (!isConnected) {
					long curTime = System.currentTimeMillis();
					// prePlayTime starting at 0 lets the first qualifying disconnect play; after
					// that, one every 30000 ms at most.
					if (curTime - prePlayTime >= 30000L) {
						processor.playSoundStrNow(R.string.lost_net_connection);
						prePlayTime = curTime;
					}
				}
			}
				break;
			// Other states, such as connecting or connected, are ignored.
			default:
			}
		}
	}
}
