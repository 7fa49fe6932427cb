/*
 * Closes the screen when the session-invalid broadcast arrives. If the activity is embedded in a
 * parent activity, the parent is finished instead, so the whole container goes rather than one
 * child.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InvalidSessionReceiver extends BroadcastReceiver {
	final AbsActivity activity;
	
	InvalidSessionReceiver(AbsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lordatec.exit.invalid.session".equals(intent.getAction())) {
			Activity parent = activity.getParent();
			if (null != parent) {
				parent.finish();
			} else {
				activity.finish();
			}
		}
	}
}
