/*
 * Shows a progress spinner with a message, centred horizontally a third of the way down the
 * screen. The message can be set before or after onCreate: it is kept in the message field and
 * copied into the text view once the view exists. The spinner is a frame animation taken from the
 * layout's image. A delayed task started after show drives it, and dismiss stops it. showLoading
 * builds, configures and shows a dialog in one call.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;

public final class LoadingDialog extends AlertDialog {

    /**
     * The top offset in pixels is a third of the screen height, e.g. a 1920-pixel screen gives
     * 640.
     */
    private int offsetY;

    private CharSequence message;

    AnimationDrawable animation = null;

    private TextView messageView;

    private ImageView progressImage;

    private Handler handler = new Handler();

    private Runnable animationTask = new LoadingAnimRunnable(this);

    public LoadingDialog(Context context) {
        super(context, com.lordatec.flynavi.R.style.loading_dialog);

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.offsetY = screenHeight / 3;
    }

    /**
     * The byte argument only selects this constructor, which applies the floating style; the
     * offset is computed the same way.
     */
    public LoadingDialog(Context context, byte arbitrary) {
        super(context, com.lordatec.flynavi.R.style.loading_dialog_float);

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.offsetY = screenHeight / 3;
    }

    @Override
    public final void dismiss() {
        super.dismiss();

        if (animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.view_custom_progress_dialog);

        messageView = (TextView) findViewById(R.id.tvMessage);
        progressImage = (ImageView) findViewById(R.id.ivProgressBar);

        // The image's drawable must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) progressImage.getDrawable();

        // Applies a message that was set before the view existed.
        if (message != null) {
            CharSequence msg = message;

            if (messageView != null) {
                messageView.setText(msg);
            }

            message = msg;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the search key so it has no effect; every other key gets the default dialog
        // handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * 改变器所显示的进度描述内容
     * @param message
     */
    @Override
    public final void setMessage(CharSequence message) {
        // Before onCreate the view is null, so the text is only stored and is applied later in
        // onCreate.
        if (messageView != null) {
            messageView.setText(message);
        }

        this.message = message;
    }

    @Override
    public final void show() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        params.y = offsetY;
        // Pushes the edited gravity and y offset to the window before it is shown.
        onWindowAttributesChanged(params);

        super.show();

        // The animation task runs 100 ms later on this handler's thread rather than during show.
        handler.postDelayed(animationTask, 100);
    }

    public static LoadingDialog showLoading(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {

        LoadingDialog dialog = new LoadingDialog(context);

        // A freshly constructed dialog has no view yet, so the message reaches the screen through
        // the field in onCreate.
        if (dialog.messageView != null) {
            dialog.messageView.setText(message);
        }

        dialog.message = message;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();

        return dialog;
    }
}
