package com.lordatec.flynavi.view.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.model.MessageDetail;

/**
 * 收到新推送消息(本地广播 com.lordatec.pushMessagDetail)时在主页首屏显示
 */
final class PushMessageReceiver extends BroadcastReceiver {
	final MainTopFirstPageView view;

	PushMessageReceiver(MainTopFirstPageView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MessageDetail message = intent.getParcelableExtra("pushMessagDetail");
		MainTopFirstPageView.updatePushMessage(view, message);
	}
}
