/*
 * Dismiss handler that first posts a local broadcast with action com.lordatec.end.recognize
 * through the dialog's context, then forwards the dismiss to the wrapped listener if one was
 * given. Receivers get the broadcast even when the wrapped listener is null.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

//录音结束广播消息发送
final class RecognizeDismissListener implements DialogInterface.OnDismissListener {

    final VoiceDialog        voiceDialog;
    final DialogInterface.OnDismissListener  dismissListener;

    RecognizeDismissListener(VoiceDialog voiceDialog, DialogInterface.OnDismissListener dismissListener) {
        this.voiceDialog = voiceDialog;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LocalBroadcastManager.getInstance(voiceDialog.context).sendBroadcast(new Intent("com.lordatec.end.recognize"));

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
