/*
 * Sends the end-of-recognition local broadcast whenever the voice dialog is dismissed, using the
 * dialog's stored context to reach the app's LocalBroadcastManager.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * <p>
 * 语音对话框关闭事件监听器<br />
 * 当Dialog被关闭时，会发送一次关闭的广播
 * </p>
 */
final class VoiceDismissListener implements DialogInterface.OnDismissListener {

    final VoiceDialog dialog;

    VoiceDismissListener(final VoiceDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 在语音对话框消失过程中，发送一个本地广播，来告诉整个应用，语音识别结束
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // this.dialog refers to the field holding the voice dialog; the parameter of the same name
        // shadows it and is not used.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.dialog.context);

        String action = "com.lordatec.end.recognize";
        Intent intent = new Intent(action);

        localBroadcastManager.sendBroadcast(intent);
    }
}
