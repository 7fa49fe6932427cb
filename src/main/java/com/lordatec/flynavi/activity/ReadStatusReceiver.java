/*
 * Refreshes the system-message tip on the profile screen whenever a broadcast reports that a
 * pushed message's read status changed.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReadStatusReceiver extends BroadcastReceiver {

	final WeiluActivity activity;

	private ReadStatusReceiver(WeiluActivity activity) {
		this.activity = activity;
	}

	// Constructor used by the enclosing activity.
	ReadStatusReceiver(WeiluActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.lordatec.pushMessagDetailReadedStatusChanged".equals(action)) {
			WeiluActivity.updateSystemMsgTips(this.activity);
		}
	}
}
