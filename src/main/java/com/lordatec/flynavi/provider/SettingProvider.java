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
        this.context = context.getApplicationContext();
        this.settings = new PreferenceStore(this.context);
    }

    public void setNaviScreenSet(int naviScreenSet) {
        settings.putInt("setting_navi_screen_set", naviScreenSet);
    }

    public int getNaviScreenSet() {
        return settings.getInt("setting_navi_screen_set", 1);
    }

    public void setShowCameraPoint(boolean showCameraPoint) {
        settings.putBoolean("setting_camera_point", showCameraPoint);
    }

    public boolean isShowCameraPoint() {
        return settings.getBoolean("setting_camera_point");
    }

    public void setShowTmcStatus(boolean showTmcStatus) {
        settings.putBoolean("setting_tmc_road_status", showTmcStatus);
    }

    public boolean isShowTmcStatus() {
        return settings.getBoolean("setting_tmc_road_status");
    }

    public boolean isShowIncident() {
        return settings.getBoolean("setting_show_incident");
    }

    public void setNaviSound(boolean naviSound) {
        settings.putBoolean("setting_navi_sound", naviSound);
    }

    public void setSoundEffect(boolean soundEffect) {
        settings.putBoolean("setting_sound_effect", soundEffect);
    }

    public boolean isSoundEffect() {
        return settings.getBoolean("setting_sound_effect");
    }

    public void setReceivePushMsg(boolean receivePushMsg) {
        settings.putBoolean("setting_recive_push_msg", receivePushMsg);
    }

    public boolean isReceivePushMsg() {
        return settings.getBoolean("setting_recive_push_msg");
    }

    public void setShowSpeedingWarning(boolean showSpeedingWarning) {
        settings.putBoolean("setting_speeding_warning", showSpeedingWarning);
    }

    public boolean isShowSpeedingWarning() {
        return settings.getBoolean("setting_speeding_warning");
    }

    public boolean isEventWarning() {
        return settings.getBoolean("setting_event_warning");
    }

    public void setShowNaviGuide(boolean showNaviGuide) {
        settings.putBoolean("setting_navi_guide_2_0_2", showNaviGuide);
    }

    public boolean isShowNaviGuide() {
        return settings.getBoolean("setting_navi_guide_2_0_2");
    }

    public void setNaviDetailType(int naviType) {
        settings.putInt("setting_navi_detail_type", naviType);
    }

    public int getNaviDetailType() {
        return settings.getInt("setting_navi_detail_type", 4000);
    }

    public void setSaveNaviRecord(boolean saveNaviRecord) {
        settings.putBoolean("setting_navi_records", saveNaviRecord);
    }

    public boolean isSaveNaviRecord() {
        return settings.getBoolean("setting_navi_records");
    }
}
