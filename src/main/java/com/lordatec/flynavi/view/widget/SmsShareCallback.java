/*
 * On a loaded traffic event detail, opens a messaging app through an ACTION_SENDTO intent
 * prefilled with the detail's SMS text; on error, shows the given string resource as a toast. Each
 * path reads the owner's weak activity reference and skips the work if it is gone.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.TrafficEventDetail;

final class SmsShareCallback implements TrafficDetailCallback {
	final TrafficEventActionHandler owner;
	
    SmsShareCallback(TrafficEventActionHandler owner) {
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
			String message = detail.getSmsContent();
			
			Uri smsUri = Uri.parse("smsto:    "); 
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
			// sms_body is the extra that messaging apps read for the prefilled message text.
			intent.putExtra("sms_body", message);
			activity.startActivity(intent);
		}
	}

}
