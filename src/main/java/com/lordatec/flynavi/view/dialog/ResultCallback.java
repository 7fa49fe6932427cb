package com.lordatec.flynavi.view.dialog;

/**
 * Receives one recognized speech command as plain text.
 */
public interface ResultCallback {

    /**
     * 处理语音识别结果。
     * 
     * @param cmd 语音内容
     */
    public void onResult(String cmd);
}
