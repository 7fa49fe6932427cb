package com.lordatec.flynavi.common.net.request;

public final class GetVersionRequest extends ApiRequest {

    /** 客户端标识*/
    private String deviceId = null;
    /** 版本号*/
    private String appVersion = null;
    /** 渠道*/
    private String channel = null;
    /** build号*/
    private int buildNumber;
    /** 客户端类型*/
    private int osType = 0;

    public final int getOsType() {
        return osType;
    }

    public final void setOsType(int osType) {
        this.osType = osType;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final int getCode() {
        return 9;
    }

    public final void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public final String getPath() {
        return getVersionUrl;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final int getBuildNumber() {
        return buildNumber;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getChannel() {
        return channel;
    }
}
