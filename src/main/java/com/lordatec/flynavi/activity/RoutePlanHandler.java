/*
 * Runs route-plan UI messages against a weakly held RoutePlanActivity. Messages are ignored once
 * the activity has been collected.
 */
package com.lordatec.flynavi.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class RoutePlanHandler extends Handler {
	private WeakReference activityRef;
	
	public RoutePlanHandler(RoutePlanActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		RoutePlanActivity activity = (RoutePlanActivity) activityRef.get();
		super.handleMessage(msg);
		if (null != activity) {
			switch (msg.what) {
			// Message 1000 shows the routes only once the bottom view is visible, rechecking every
			// 500 ms until then.
			case 1000:
				if (activity.bottomAnimationView.isShown()) {
					RoutePlanActivity.showRoutes(activity);
				} else {
					sendEmptyMessageDelayed(1000, 500L);
				}
				break;
			case 1001:
				RoutePlanActivity.startSpareAnimation(activity);
				break;
			case 1002:
				// For message 1002, msg.obj must be a Boolean.
				activity.getContrastView().getSaveTimeText().setText(RoutePlanActivity.toggleSaveText(activity, ((Boolean) msg.obj).booleanValue()));
				break;
			}
		}
	}
}
