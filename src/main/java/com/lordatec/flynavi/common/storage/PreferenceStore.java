/*
 * Reads and writes int and boolean settings in the private SharedPreferences file named "setting",
 * reopening it through the held Context on every call. Boolean reads fall back to true when the
 * key is absent, while int reads use the caller's default.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置项存储类
 * 
 */
public final class PreferenceStore {

	private Context context = null;
	
	public PreferenceStore(Context context) {
		this.context = context;
	}

	/**
	 * 获得整形设置项
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public final int getSettingInt(String key, int defaultValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"setting",
				Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defaultValue);
	}

	/**
	 * 保存布尔设置项
	 * 
	 * @param key
	 * @param value
	 */
	public final void putSettingBoolean(String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, but its success flag is dropped here, unlike putSettingInt,
		// which returns it.
		editor.commit();
	}

	/**
	 * 获得布尔设置项，默认为 true
	 * 
	 * @param key
	 */
	public final boolean getSettingBoolean(String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"setting",
				Context.MODE_PRIVATE);
		// An unset key reads as true, so a flag that was never saved counts as enabled.
		return sharedPreferences.getBoolean(key, true);
	}

	/**
	 * 保存整形设置项
	 * 
	 * @param key
	 * @param value
	 */
	public final boolean putSettingInt(String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// The result is false when the write to storage fails.
		return editor.commit();
	}
}
