/*
 * Keeps at most one loading dialog per helper. showDialog dismisses any dialog that is still
 * showing before creating a new one. dismissDialog clears the reference only when the dialog is
 * showing, so a dialog the user has already cancelled stays referenced until the next show.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 负责加载进度对话框的显示与关闭。
 */
public final class LoadingDialogHelper {

    private Activity activity = null;
    private LoadingDialog dialog = null;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void dismissDialog() {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示进度显示器
     * 
     * @param progressMsg 进度显示器显示的文字内容
     * @param cancelable 是否可取消
     * @param cancelListener 取消监听器
     */
    public final void showDialog(String progressMsg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Prevents loading dialogs from stacking when showDialog is called twice.
        this.dismissDialog();
        this.dialog = LoadingDialog.showLoading(this.activity, progressMsg, cancelable, cancelListener);
    }
}
