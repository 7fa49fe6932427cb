/*
 * Saves a frequently used route to the uploadpath endpoint with code 17. It carries a name, a
 * description and the map view at save time: longitude, latitude, radius and zoom. The view values
 * are primitive doubles that default to 0.0, while name and description start null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName UploadPathRequest
 * @Description 保存常用路线实体
 */
public final class UploadPathRequest extends ApiRequest {
    /** 路径名称*/
    private String name = null;
    /** 路径描述*/
    private String description = null;
    /** 保存时候的经度*/
    private double longitude;
    /** 保存时候的纬度*/
    private double latitude;
    /** 保存时候的半径*/
    private double radius;
    /** 保存时候的缩放率*/
    private double zoom;

    public final String getName() {
        return name;
    }

    @Override
    public final int getCode() {
        return 17;
    }

    @Override
    public final String getPath() {
        return uploadPathUrl;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getDescription() {
        return description;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getRadius() {
        return radius;
    }

    public final double getZoom() {
        return zoom;
    }
}
