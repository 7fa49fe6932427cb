package com.lordatec.flynavi.common.http.api;

/**
 * 实景照片的类型（保存在 RealPhotoInfo 中；代码里尚未用到具体的值）
 */
public enum PhotoType {
}
