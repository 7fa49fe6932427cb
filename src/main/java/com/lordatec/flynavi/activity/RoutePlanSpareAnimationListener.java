package com.lordatec.flynavi.activity;

import android.os.Message;
import android.view.animation.Animation;

final class RoutePlanSpareAnimationListener implements
		android.view.animation.Animation.AnimationListener {
	final RoutePlanActivity activity;
	
	RoutePlanSpareAnimationListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		Message message = activity.handler.obtainMessage();
		message.what = 1002;
		message.obj = true;
		activity.handler.sendMessageDelayed(message, 2000);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
