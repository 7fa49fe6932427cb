package com.lordatec.flynavi.common.http.api;

/**
 * 上传图片的用途
 */
public enum ImageType {
	HeadImage
}
