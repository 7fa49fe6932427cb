/*
 * Stores two traffic reminder switches in PrefsStore; both read as true until they are set.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.common.storage.PrefsStore;

/**
 * 导航设置服务
 * <p>
 * 交通事件提醒开关变更时发送本地广播 com.lordatec.flynavi.TrafficEventCheck。
 * </p>
 * 
 */
public final class TrafficSettings {

	private Context context = null;
	private PrefsStore settings = null;
	private LocalBroadcastManager broadcastManager;

	public TrafficSettings(final Context context) {
		this.context = context.getApplicationContext();
		this.settings = new PrefsStore(this.context);
		this.broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * 设置实时路况检查提醒开关
	 * 
	 * @param trafficCheck
	 *            是否开启
	 */
	public void setRealTrafficCheck(boolean trafficCheck) {
		// No broadcast is sent for this switch, unlike setTrafficEventCheck.
		settings.putBoolean("isRealTrafficCheck", trafficCheck);
	}

	public boolean isRealTrafficCheck() {
		return settings.getBoolean("isRealTrafficCheck", true);
	}

	public void setTrafficEventCheck(boolean trafficEventCheck) {
		settings.putBoolean("isTrafficEventCheck", trafficEventCheck);
		Intent intent = new Intent("com.lordatec.flynavi.TrafficEventCheck");
		// Sent after the value is stored, so receivers that read isTrafficEventCheck see the new
		// value; the intent carries no extras.
		broadcastManager.sendBroadcast(intent);
	}

	public boolean isTrafficEventCheck() {
		return settings.getBoolean("isTrafficEventCheck", true);
	}

}
