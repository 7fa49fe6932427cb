/*
 * Persists splash-image settings as separate keys in the private SharedPreferences file
 * start_pic_info and rebuilds a StartPicInfo from them. Each timestamp is stored as epoch
 * milliseconds, and reading turns a missing value back into a null Date. clearStartPicInfo wipes
 * the whole file, after which reads return the defaults.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordatec.flynavi.model.StartPicInfo;

import java.util.Date;

/**
 * 启动图片存储类
 * 
 */
public final class StartPicStore {

	private Context context = null;
	
	public StartPicStore(Context context) {
		this.context = context;
	}

	/**
	 * 获得启动图片的信息
	 */
	public final StartPicInfo getStartPicInfo() {
		StartPicInfo info = new StartPicInfo();
		SharedPreferences preferences = context.getSharedPreferences("start_pic_info",
				Context.MODE_PRIVATE);
		info.setUrl(preferences.getString("url", null));
		info.setDisplay(preferences.getBoolean("isDisplay",
				true));
		long startTime = preferences.getLong("startTime",
				0L);
		// A stored value of 0 maps to null just like an absent key, so the epoch instant itself
		// cannot round-trip.
		info.setStartTime((startTime == 0L) ? null : new Date(startTime));

		long endTime = preferences
				.getLong("endTime", 0L);
		info.setEndTime((endTime == 0L) ? null : new Date(endTime));

		long createTime = preferences.getLong(
				"createTime", 0L);
		info.setCreateTime((createTime == 0L) ? null : new Date(createTime));

		// Without a saved value, the display duration defaults to 3000, and isDisplay above
		// defaults to true.
		info.setContinueTime(Long.valueOf(preferences.getLong(
				"continueTime", 3000L)));
		return info;
	}

	/**
	 * 保存启动图片信息
	 * 
	 * @param startPicInfo
	 */
	public final void saveStartPicInfo(StartPicInfo startPicInfo) {
		SharedPreferences preferences = context.getSharedPreferences("start_pic_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("url", startPicInfo.getUrl());

		// Null dates are skipped rather than removed, so a time saved earlier stays in the file
		// and is read back later.
		if (startPicInfo.getStartTime() != null) {
			editor.putLong("startTime", startPicInfo
					.getStartTime().getTime());
		}

		if (startPicInfo.getEndTime() != null) {
			editor.putLong("endTime", startPicInfo
					.getEndTime().getTime());
		}

		if (startPicInfo.getCreateTime() != null) {
			editor.putLong("createTime", startPicInfo
					.getCreateTime().getTime());
		}

		// getContinueTime is written as a primitive long, so the value passed in must be set.
		editor.putLong("continueTime",
				startPicInfo.getContinueTime());
		editor.putBoolean("isDisplay",
				startPicInfo.isDisplay());
		editor.commit();
	}

	/**
	 * 删除启动图片信息
	 */
	public final void clearStartPicInfo() {
		SharedPreferences preferences = context.getSharedPreferences("start_pic_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// clear runs before commit, so every key in the file, not just the ones written above, is
		// removed at once.
		editor.clear();
		editor.commit();
	}
}
