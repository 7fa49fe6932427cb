package com.lordatec.flynavi.common.http.api;

/**
 * 上传/下载进度的监听者（目前没有回报进度）
 */
public interface ProgressListener {
}
