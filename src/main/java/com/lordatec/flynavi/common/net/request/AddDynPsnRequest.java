package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName AddDynPsnRequest
 * @Description 新增用户足迹请求实体
 */
public final class AddDynPsnRequest extends ApiRequest {

    private int dynType = 1;
    /** 足迹内容 */
    private String content = null;
    /** 足迹地址 */
    private String address = null;
    /** 足迹照片 */
    private String photoUrl = null;
    /** 可见性*/
    private int visibility = 0;
    /** 优先级*/
    private int priority = 0;
    /** 纬度 */
    private double latitude = 0;

    public final int getDynType() {
        return dynType;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    @Override
    public final int getCode() {
        return 21;
    }

    @Override
    public final String getPath() {
        return addDynPsnUrl;
    }

    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final String getContent() {
        return content;
    }

    public final String getAddress() {
        return address;
    }

    public final int getVisibility() {
        return visibility;
    }

    public final int getPriority() {
        return priority;
    }

    public final double getLatitude() {
        return latitude;
    }
}
