package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharePreferences帮助类
 * 
 */
public final class PrefsStore {

    String placeholder = "-";

    private Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    public final float getFloat(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, -1);
    }

    public final int getInt(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public final void putFloat(String key, float val) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putFloat(key, val).commit();
    }

    public final void putString(String key, String val) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString(key, val).commit();
    }

    public final boolean getBoolean(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    public final String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public final String getStringOr(String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public final void putInt(String key, int val) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, val).commit();
    }

    public final void putBoolean(String key, boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, val).commit();
    }

    public final void removeKey(String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
    }

    /**
     * 保存String类型数据
     * 
     * @param key
     * @param value
     */
    public final void saveString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 获取String类型数据
     * 
     * @param key
     * @param defValue
     */
    public final String readString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /**
     * 保存String类型数据
     * 
     * @param key
     * @param defValue
     */
    public final void setString(String key, String defValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, defValue).commit();
    }
}
