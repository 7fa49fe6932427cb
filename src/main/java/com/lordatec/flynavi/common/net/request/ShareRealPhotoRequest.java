/*
 * Shares one or more real photos by ID, together with a RealPhotoInfo, at shareRealPhoto under
 * code 56. Both fields start null, and getPhotoIds returns the array itself.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.RealPhotoInfo;

/**
 * 分享实景图请求实体
 */
public final class ShareRealPhotoRequest extends ApiRequest {
    /** 实景图ID数组*/
    private String[] photoIds;
    /** 分享到服务器的信息实体*/
    private RealPhotoInfo info;

    public final String[] getPhotoIds() {
        return photoIds;
    }

    @Override
    public final int getCode() {
        return 56;
    }

    @Override
    public final String getPath() {
        return shareRealPhotoUrl;
    }

    public final RealPhotoInfo getInfo() {
        return info;
    }
}
