package com.lordatec.flynavi.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.List;

/**
 * 应用的版本、渠道、设备标识与运行状态。渠道号与 TBT 平台号取自 AndroidManifest 的 meta-data GA_CHANNELID、TBT_PLATFORM。
 */
public final class AppVersionUtil {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	private static Object metaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 渠道号，没有配置时为 0 */
	public static int getChannelId(Context context) {
		Object value = metaData(context, "GA_CHANNELID");
		return value == null ? 0 : StringUtils.parseIntOrDefault(value.toString(), 0);
	}

	/** TBT 引擎的平台号，没有配置时为 null */
	public static String getPlatform(Context context) {
		Object value = metaData(context, "TBT_PLATFORM");
		return value == null ? null : value.toString();
	}

	/** 设备标识(ANDROID_ID)，取不到时为空串 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** 应用已在运行：本应用的任务里除调用者外还有别的页面 */
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
		int count = 0;
		if (tasks != null) {
			for (ActivityManager.RunningTaskInfo task : tasks) {
				if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
					count += task.numActivities;
				}
			}
		}
		return count > 1;
	}

	/** 应用进程在前台 */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
