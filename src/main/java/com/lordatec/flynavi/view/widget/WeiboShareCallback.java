/*
 * Opens WeiboShareActivity with the loaded detail's Weibo text, or shows the error string resource
 * as a toast; both are skipped once the owner's weakly held activity is gone.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.activity.WeiboShareActivity;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.TrafficEventDetail;

final class WeiboShareCallback implements TrafficDetailCallback {
	final TrafficEventActionHandler owner;
	
    WeiboShareCallback(TrafficEventActionHandler owner) {
        this.owner = owner;
	}

	@Override
	public void onError(int err) {
		Activity activity = (Activity)owner.activityRef.get();
		if(activity != null) {
			ToastUtils.showToast(activity, err);
		}
	}

	@Override
	public void onDetailLoaded(TrafficEventDetail detail) {
		Activity activity = (Activity)owner.activityRef.get();
		if(activity != null) {
			WeiboShareActivity.start(activity, detail.getWeiboContent());
		}
	}

}
