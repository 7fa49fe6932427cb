/*
 * Stops the Weibo share service when a broadcast with the action com.lordatec.exit arrives; any
 * other action is ignored.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExitReceiver extends BroadcastReceiver {

	final WeiboShareService service;

	ExitReceiver(WeiboShareService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.lordatec.exit".equals(intent.getAction())) {
			this.service.stopSelf();
		}
	}
}
