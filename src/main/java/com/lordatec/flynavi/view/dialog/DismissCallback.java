package com.lordatec.flynavi.view.dialog;

/**
 * 城市对话框的关闭回调。
 */
public interface DismissCallback {

    /**
     * 关闭Dialog。
     */
    public void onDismiss();
}
