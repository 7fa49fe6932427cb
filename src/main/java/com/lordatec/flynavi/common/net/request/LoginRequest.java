/*
 * Collects login credentials and device details as strings, plus an int login type, and reports
 * code 2 with loginUrl. Setters exist for the account, password, device id, model, OS version and
 * app version. imei, imsi and loginType have getters only, so they keep their initial null or 0
 * unless something outside these setters changes them.
 */
package com.lordatec.flynavi.common.net.request;

public final class LoginRequest extends ApiRequest {

    private String account = null;

    private String password = null;

    private String deviceId = null;

    private String imei = null;

    private String imsi = null;

    private String model = null;

    private String osVersion = null;

    private String appVersion = null;

    /**
     * Nothing in this class changes loginType from its initial 0.
     */
    private int loginType = 0;

    public final String getAccount() {
        return account;
    }

    public final String getPassword() {
        return password;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getImei() {
        return imei;
    }

    public final String getImsi() {
        return imsi;
    }

    public final String getModel() {
        return model;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final int getLoginType() {
        return loginType;
    }

    @Override
    public final int getCode() {
        return 2;
    }

    @Override
    public final String getPath() {
        return loginUrl;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
