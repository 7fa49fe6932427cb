/*
 * Wraps the speech recognizer dialog so the rest of the app learns through local broadcasts when
 * recognition starts and ends. show sends the start action before the dialog appears. The dismiss
 * listener registered in the constructor sends the end action.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.iflytek.ui.RecognizerDialog;
import com.lordatec.flynavi.R;

/**
 * <p>
 * 用于语音搜索对话框。其中加入了状态广播的功能，用于帮助退出前后进行的操作<br/>
 * 退出时，会发送结束识别的本地广播<br/>
 * 开始时，会发送开始识别的本地广播
 * </p>
 */
public final class VoiceDialog extends RecognizerDialog {

    Context context = null;

    /**
     * 构造对象
     * 
     * @param context 上下文
     */
    public VoiceDialog(Context context) {
        // The recognizer is configured with an app id read from a string resource.
        super(context, "appid=" + context.getString(R.string.voice_recognizer_key));

        this.context = context;
        // Calls the superclass setter directly so that this listener is not wrapped by the
        // override below.
        super.setOnDismissListener(new VoiceDismissListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Each listener a caller sets is wrapped in a RecognizeDismissListener together with this
        // dialog.
        super.setOnDismissListener(new RecognizeDismissListener(this, listener));
    }

    /**
     * 在开始显示之前，发送开始识别的本地广播
     */
    @Override
    public final void show() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.context);

        String action = "com.lordatec.start.recognize";
        Intent intent = new Intent(action);

        // The start broadcast goes out before super.show, so receivers hear about it before the
        // dialog is visible.
        localBroadcastManager.sendBroadcast(intent);

        super.show();
    }
}
