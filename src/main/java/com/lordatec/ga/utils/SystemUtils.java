package com.lordatec.ga.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/** 登录时上报的设备信息 */
public class SystemUtils {

	/** IMEI；没有（或没有权限）时用 WLAN 的 MAC 地址 */
	public static String getIMEIOrMacAddress(Context context) {
		String id = null;
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = telephony.getDeviceId();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(id)) {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			id = info == null ? null : info.getMacAddress();
		}
		return id;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getPlatform(Context context) {
		return "Android " + Build.VERSION.RELEASE;
	}

	/** 宽*高（像素） */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 各定位源里最近的一次位置，没有时为 null */
	public static Location getLastLocation(Context context) {
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return last;
	}
}
