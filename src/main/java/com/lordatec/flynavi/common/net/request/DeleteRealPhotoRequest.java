/*
 * Sends one real photo ID to the delRealPhoto endpoint under code 57. The share request with code
 * 56 instead takes an array of IDs.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 删除实景图请求实体
 */
public final class DeleteRealPhotoRequest extends ApiRequest {

    /** 实景图ID*/
    private String photoId; 

    public final String getPhotoId() {
        return photoId;
    }

    @Override
    public final int getCode() {
        return 57;
    }

    @Override
    public final String getPath() {
        return deleteRealPhotoUrl;
    }
}
