/*
 * Holds a destination-sharing payload (place, coordinates, share type, friend IDs, remark) as an
 * ApiRequest that reports request code 47 and the shareDestinationUrl path; this class has only
 * getters.
 */
package com.lordatec.flynavi.common.net.request;

import java.util.List;

/**
 * @ClassName ShareDestinationRequest
 * @Description 分享目的地数据实体
 */
public final class ShareDestinationRequest extends ApiRequest {
    /** 目的地名称*/
    private String destName;
    /** 目的地地址*/
    private String address;
    /** 纬度*/
    private double latitude;
    /** 经度*/
    private double longitude;
    /** 分享类型*/
    private int type;
    /** 好友ID列表*/
    private List friendIds;
    /** 分享留言*/
    private String remark;

    public final String getDestName() {
        return destName;
    }

    @Override
    public final int getCode() {
        // Constant for every instance, whatever the fields hold.
        return 47;
    }

    @Override
    public final String getPath() {
        // shareDestinationUrl is not declared here, so it comes from ApiRequest.
        return shareDestinationUrl;
    }

    public final String getAddress() {
        return address;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final int getType() {
        return type;
    }

    public final List getFriendIds() {
        // Returns the stored raw List itself, so element types are unchecked.
        return friendIds;
    }

    public final String getRemark() {
        return remark;
    }
}
