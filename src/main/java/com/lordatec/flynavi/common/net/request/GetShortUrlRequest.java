/*
 * Sends longUrl to the getshorturl endpoint with code 48 to get a short link. longUrl starts null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName GetShortUrlRequest
 * @Description 获取短链接请求类
 */
public final class GetShortUrlRequest extends ApiRequest {
    /** 长链接*/
    private String longUrl = null;

    public final String getLongUrl() {
        return longUrl;
    }

    @Override
    public final int getCode() {
        return 48;
    }

    @Override
    public final String getPath() {
        return getShortUrlUrl;
    }
}
