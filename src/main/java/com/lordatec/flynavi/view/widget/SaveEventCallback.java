/*
 * Receives the result of a traffic detail load. On success, while the activity is still alive, it
 * passes the detail's getWeixinContent text to a WeChatShare helper. On failure it shows the error
 * string resource as a toast. Both paths do nothing once the activity has been collected.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.TrafficEventDetail;
import com.lordatec.flynavi.provider.WeChatShare;

final class SaveEventCallback implements TrafficDetailCallback {
	final TrafficEventActionHandler owner;
	
    SaveEventCallback(TrafficEventActionHandler owner) {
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
			String content = detail.getWeixinContent();
			
			WeChatShare shareHelper = new WeChatShare(activity);
			shareHelper.shareText(content);
		}
	}

}
