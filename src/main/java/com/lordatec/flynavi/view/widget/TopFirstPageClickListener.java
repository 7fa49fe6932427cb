package com.lordatec.flynavi.view.widget;

import android.app.Activity;
import android.view.View;

import com.lordatec.flynavi.activity.MessageActivity;
import com.lordatec.flynavi.activity.TrafficIndicesDefineActivity;

/**
 * 主页首屏的点击: 交通指数打开指数说明, 推送消息打开消息列表
 */
final class TopFirstPageClickListener implements View.OnClickListener {
	final MainTopFirstPageView view;

	TopFirstPageClickListener(MainTopFirstPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Activity activity = (Activity) view.context;
		if (v == view.trafficIndicesView) {
			MainTopFirstPageView.logTrafficIndexClick(view);
			TrafficIndicesDefineActivity.start(activity, view.trafficIndicesView.getLevel(),
					view.trafficIndicesView.getUpdateTime());
		} else {
			MainTopFirstPageView.logNoticeBoardClick(view);
			MessageActivity.start(activity);
		}
	}
}
