package com.lordatec.flynavi.common.util.ua;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class BaseAgent
{
	protected synchronized void onEvent(final Context context, final String s) {
		MobclickAgent.onEvent(context, s);
	}
	
	protected synchronized void onEvent(final Context context, final String s, final String s2) {
		MobclickAgent.onEvent(context, s, s2);
	}
	
	protected synchronized void onEvent(final Context context, final String s, final HashMap hashMap) {
		MobclickAgent.onEvent(context, s, hashMap);
	}
	
	protected synchronized void onPause(final Context context) {
		MobclickAgent.onPause(context);
	}
	
	protected synchronized void onResume(final Context context) {
		MobclickAgent.onResume(context);
	}
}
