/*
 * Gives typed getters and setters over PreferenceStore for navigation and app settings, with one
 * fixed key string per setting. Integer reads pass their own default, while boolean reads pass
 * none, so the boolean default comes from PreferenceStore.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.PreferenceStore;

/**
 * 设置参数访问接口
 */
public final class SettingProvider {
    private PreferenceStore settings = null;
    private Context context = null;

    public SettingProvider(Context context) {
        // The store is built on the application context, so the provider does not hold the
        // caller's context.
        this.context = context.getApplicationContext();
        this.settings = new PreferenceStore(this.context);
    }

    public void setNaviScreenSet(int naviScreenSet) {
        // Each setter and its getter must use the identical key string; a mismatch makes reads
        // return the default instead of the saved value.
        settings.putSettingInt("setting_navi_screen_set", naviScreenSet);
    }

    public int getNaviScreenSet() {
        // Reads 1 when the key has never been written.
        return settings.getSettingInt("setting_navi_screen_set", 1);
    }

    public void setShowCameraPoint(boolean showCameraPoint) {
        settings.putSettingBoolean("setting_camera_point", showCameraPoint);
    }

    public boolean isShowCameraPoint() {
        return settings.getSettingBoolean("setting_camera_point");
    }

    public void setShowTmcStatus(boolean showTmcStatus) {
        settings.putSettingBoolean("setting_tmc_road_status", showTmcStatus);
    }

    public boolean isShowTmcStatus() {
        return settings.getSettingBoolean("setting_tmc_road_status");
    }

    /**
     * This class only reads the incident key; it has no setter for it.
     */
    public boolean isShowIncident() {
        return settings.getSettingBoolean("setting_show_incident");
    }

    public void setNaviSound(boolean naviSound) {
        settings.putSettingBoolean("setting_navi_sound", naviSound);
    }

    /** 导航语音未关闭 */
    public boolean isNaviSound() {
        return settings.getSettingBoolean("setting_navi_sound");
    }

    public void setSoundEffect(boolean soundEffect) {
        settings.putSettingBoolean("setting_sound_effect", soundEffect);
    }

    public boolean isSoundEffect() {
        return settings.getSettingBoolean("setting_sound_effect");
    }

    public void setReceivePushMsg(boolean receivePushMsg) {
        // The key spelling is used as stored; altering it would lose values already saved under
        // the current name.
        settings.putSettingBoolean("setting_recive_push_msg", receivePushMsg);
    }

    public boolean isReceivePushMsg() {
        return settings.getSettingBoolean("setting_recive_push_msg");
    }

    public void setShowSpeedingWarning(boolean showSpeedingWarning) {
        settings.putSettingBoolean("setting_speeding_warning", showSpeedingWarning);
    }

    public boolean isShowSpeedingWarning() {
        return settings.getSettingBoolean("setting_speeding_warning");
    }

    /**
     * This class only reads the event-warning key; it has no setter for it.
     */
    public boolean isEventWarning() {
        return settings.getSettingBoolean("setting_event_warning");
    }

    public void setShowNaviGuide(boolean showNaviGuide) {
        settings.putSettingBoolean("setting_navi_guide_2_0_2", showNaviGuide);
    }

    public boolean isShowNaviGuide() {
        return settings.getSettingBoolean("setting_navi_guide_2_0_2");
    }

    public void setNaviDetailType(int naviType) {
        settings.putSettingInt("setting_navi_detail_type", naviType);
    }

    public int getNaviDetailType() {
        // Reads 4000 when the key has never been written.
        return settings.getSettingInt("setting_navi_detail_type", 4000);
    }

    public void setSaveNaviRecord(boolean saveNaviRecord) {
        settings.putSettingBoolean("setting_navi_records", saveNaviRecord);
    }

    public boolean isSaveNaviRecord() {
        return settings.getSettingBoolean("setting_navi_records");
    }
}
