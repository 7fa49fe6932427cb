/*
 * Sends the client identity for a version check to the getver endpoint with code 9. Callers fill
 * clientId, platform, deviceType, versionCode and channelId through the setters. The strings
 * default to null and both ints default to 0.
 */
package com.lordatec.flynavi.common.net.request;

public final class GetVersionRequest extends ApiRequest {

    /** 客户端标识*/
    private String clientId = null;
    /** 平台*/
    private String platform = null;
    /** 设备类型*/
    private String deviceType = null;
    /** 版本号*/
    private int versionCode;
    /** 渠道*/
    private int channelId = 0;

    public final int getChannelId() {
        return channelId;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public final int getCode() {
        return 9;
    }

    /**
     * versionCode is a primitive int, so an unset value reads as 0, unlike the String fields,
     * which read as null when unset.
     */
    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public final String getPath() {
        return getVersionUrl;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getDeviceType() {
        return deviceType;
    }
}
