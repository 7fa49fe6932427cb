/*
 * Carries out traffic event actions by loading the event's detail in a TrafficDetailTask and
 * pairing each action with a callback that shares the result by SMS, Weibo or WeChatShare. The
 * activity is held weakly; once it has been collected, fetchDetail starts nothing.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.TrafficEventPOI;

import java.lang.ref.WeakReference;

public final class TrafficEventActionHandler implements TrafficEventActionListener {
	/**
	 * Package-visible so the callbacks can recheck the activity when results arrive.
	 */
	WeakReference activityRef;
	
	public TrafficEventActionHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}
	
	private void fetchDetail(TrafficEventPOI event, TrafficDetailCallback callback) {
		Activity activity = (Activity)activityRef.get();
		if(activity != null) {
			new TrafficDetailTask(activity, activity.getString(R.string.loading_get_traffic_detail), callback).execute(new TrafficEventPOI[]{event});
		}
	}
	
	@Override
	public void sendSms(TrafficEventPOI event) {
		fetchDetail(event, new SmsShareCallback(this));
	}

	@Override
	public void shareWeibo(TrafficEventPOI event) {
		fetchDetail(event, new WeiboShareCallback(this));
	}

	@Override
	public void saveEvent(TrafficEventPOI event) {
		fetchDetail(event, new SaveEventCallback(this));
	}
}
