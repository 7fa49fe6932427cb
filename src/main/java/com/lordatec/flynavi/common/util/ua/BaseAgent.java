/*
 * Passes event, pause and resume calls straight to the Umeng MobclickAgent analytics SDK. Each
 * method is synchronized on the instance, so calls made through one agent object never overlap.
 * The class is package-private, so only the ua package can subclass it.
 */
package com.lordatec.flynavi.common.util.ua;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class BaseAgent
{
	protected synchronized void onEvent(final Context context, final String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
	
	protected synchronized void onEvent(final Context context, final String eventId, final String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
	
	protected synchronized void onEvent(final Context context, final String eventId, final HashMap hashMap) {
		MobclickAgent.onEvent(context, eventId, hashMap);
	}
	
	protected synchronized void onPause(final Context context) {
		MobclickAgent.onPause(context);
	}
	
	protected synchronized void onResume(final Context context) {
		MobclickAgent.onResume(context);
	}
}
