/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
 * A no-op: events and page pauses/resumes are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

public final class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
