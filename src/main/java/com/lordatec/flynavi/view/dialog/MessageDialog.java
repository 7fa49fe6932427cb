/*
 * Builds a message dialog with optional cancel and confirm buttons, whose content is either a text
 * message or a caller-supplied view. The factories and chained setters only store texts, listeners
 * and the view in fields. onCreate, which runs when the dialog is first shown, reads those fields
 * to fill the layout, hide buttons that have no listener and size the window. Button clicks go
 * through CancelClickListener and ConfirmClickListener, which read autoDismiss and the two
 * listener fields on every click. The class implements Showable so that DialogQueue can show and
 * close it in turn.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StringUtils;

public final class MessageDialog extends AlertDialog implements Showable {

    private String              titleText           = null;
    private String              messageText         = null;
    private String              cancelText          = null;
    private String              confirmText         = null;
    private Button              cancelButton        = null;
    private Button              confirmButton       = null;
    private TextView            titleView           = null;
    private TextView            messageView         = null;
    private String              tipsText            = null;
    private CheckBox            tipsCheckBox        = null;
    private View                customView          = null;
    private FrameLayout         contentFrame        = null;
    /**
     * Package-private so CancelClickListener can call it; when it is null at onCreate, the cancel
     * button is hidden.
     */
    DialogInterface.OnClickListener     cancelListener      = null;
    /**
     * Package-private so ConfirmClickListener can call it; when it is null at onCreate, the
     * confirm button is hidden.
     */
    DialogInterface.OnClickListener          confirmListener     = null;
    private CompoundButton.OnCheckedChangeListener tipsCheckedListener = null;

    /**
     * Visible only when both buttons are shown, so a single button has no separator beside it.
     */
    private View                divider;

    /** 是否点击按钮后自动消失 */
    boolean                     autoDismiss         = true;

    /** 得到屏幕宽度 */
    private int                 screenWidth         = 0;
    /** 得到屏幕高度 */
    private int                 screenHeight        = 0;
    /** 得到Dialog的宽度 */
    private int                 dialogWidth         = 0;
    /** 得到Dialog的高度 */
    private int                 dialogHeight        = 0;

    /** 是否支持返回键来关闭对话框 */
    private boolean             cancelable          = false;

    public MessageDialog(Context context) {
        super(context, R.style.dialog_list);
    }

    /**
     * 以指定的View对话框与按钮设置进行显示的初始化执行，但需要执行show()命令进行显示
     * 
     * @param activity 页面对象
     * @param customView 自定义视图
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @return
     */
    public static MessageDialog newWithView(Activity activity, View customView, DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnClickListener confirmListener) {
        // Dialogs from either factory start non-cancellable, which means the back key does not
        // close them until setCancelable(true) is called.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.customView = customView;
        dialog.cancelListener = cancelListener;
        dialog.confirmListener = confirmListener;
        dialog.tipsCheckedListener = null;

        // The field must match the platform flag because onCreate re-applies the field at the end
        // of setup.
        dialog.cancelable = false;
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 以指定消息对话框与按钮设置进行显示的初始化执行，但需要执行show()命令进行显示
     * 
     * @param activity 页面对象
     * @param message 对话框消息
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @return
     */
    public static MessageDialog newWithMessage(Activity activity, String message, DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnClickListener confirmListener) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.messageText = message;
        dialog.cancelListener = cancelListener;
        dialog.confirmListener = confirmListener;
        dialog.tipsCheckedListener = null;

        dialog.cancelable = false;
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 显示自定义视图内容对话框
     * 
     * @param activity 页面对象
     * @param customView 自定义视图
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @return
     */
    @Deprecated
    public static MessageDialog showWithView(Activity activity, String title, View customView,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener comfirmListener) {
        MessageDialog dialog = newWithView(activity, customView, cancelListener, comfirmListener);
        dialog.titleText = title;
        // Skips show when the activity is finishing, since its window may no longer accept
        // dialogs; the unshown dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示自定义视图内容对话框
     * 
     * @param activity 页面对象
     * @param title 对话框标题
     * @param customView 自定义视图
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @param cancelButtonTxt 自定义取消按钮文字
     * @param confirmButtonTxt 自定义确认按钮文字
     * @return
     */
    @Deprecated
    public static MessageDialog showWithViewAndButtons(Activity activity, String title, View customView,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener, String cancelButtonTxt,
            String confirmButtonTxt) {

        MessageDialog dialog = newWithView(activity, customView, cancelListener, confirmListener);
        dialog.titleText = title;
        dialog.cancelText = cancelButtonTxt;
        dialog.confirmText = confirmButtonTxt;
        // The same finishing check as showWithView; the button texts are stored before show so
        // that onCreate can apply them.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示消息对话框
     * 
     * @param activity 页面对象
     * @param title 对话框标题
     * @param message 对话框消息
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @return
     */
    @Deprecated
    public static MessageDialog showWithMessage(Activity activity, String title, String message,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        MessageDialog dialog = newWithMessage(activity, message, cancelListener, confirmListener);
        dialog.titleText = title;
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示消息对话框
     * 
     * @param activity 页面对象
     * @param title 对话框标题
     * @param message 对话框消息
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @param cancelButtonTxt 自定义取消按钮文字
     * @param confirmButtonTxt 自定义确认按钮文字
     * @return
     */
    @Deprecated
    public static MessageDialog showWithMessageAndButtons(Activity activity, String title, String message,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener, String cancelButtonTxt,
            String confirmButtonTxt) {

        MessageDialog dialog = newWithMessage(activity, message, cancelListener, confirmListener);
        dialog.titleText = title;
        dialog.cancelText = cancelButtonTxt;
        dialog.confirmText = confirmButtonTxt;
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 以指定的View对话框与按钮设置进行显示的初始化执行，但需要执行show()命令进行显示
     * 
     * @param activity 页面对象
     * @param title 对话框标题
     * @param customView 自定义视图
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @param cancelButtonTxt 自定义取消按钮文字
     * @param confirmButtonTxt 自定义确认按钮文字
     * @return
     */
    public static MessageDialog buildWithView(Activity activity, String title, View customView,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener, String cancelButtonTxt,
            String confirmButtonTxt) {
        // A title or button text that is null or blank leaves the layout's default, because
        // onCreate applies only non-blank strings.
        MessageDialog dialog = newWithView(activity, customView, cancelListener, confirmListener);
        dialog.titleText = title;
        dialog.cancelText = cancelButtonTxt;
        dialog.confirmText = confirmButtonTxt;

        return dialog;
    }

    /**
     * 以指定消息对话框与按钮设置进行显示的初始化执行，但需要执行show()命令进行显示
     * 
     * @param activity 页面对象
     * @param title 对话框标题
     * @param message 对话框消息
     * @param cancelListener 取消按钮监听器
     * @param confirmListener 确认按钮监听器
     * @param cancelButtonTxt 自定义取消按钮文字
     * @param confirmButtonTxt 自定义确认按钮文字
     * @return
     */
    public static MessageDialog buildWithMessage(Activity activity, String title, String message,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener, String cancelButtonTxt,
            String confirmButtonTxt) {

        MessageDialog dialog = newWithMessage(activity, message, cancelListener, confirmListener);
        dialog.titleText = title;
        dialog.cancelText = cancelButtonTxt;
        dialog.confirmText = confirmButtonTxt;

        return dialog;
    }

    /**
     * 自定义取消按钮的监听器
     * 
     * @param listener
     * @return
     */
    public final MessageDialog setCancelListener(DialogInterface.OnClickListener listener) {
        // On a dialog that is already built, a new listener still takes effect on the next click,
        // because CancelClickListener reads this field each time. Whether the button is visible
        // was decided in onCreate and does not change.
        this.cancelListener = listener;
        return this;
    }

    /**
     * 设置当前内容
     * 
     * @param customView
     * @return
     */
    public final MessageDialog setCustomView(View customView) {
        // The view is read only in onCreate, so it must be set before the first show to appear.
        this.customView = customView;
        return this;
    }

    /**
     * 自定义提示复选框的监听器
     * 
     * @param listener
     * @return
     */
    public final MessageDialog setTipsCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        // A listener makes the tips checkbox visible in onCreate; tips text alone does not show
        // it.
        this.tipsCheckedListener = listener;
        return this;
    }

    /**
     * 自定义标题文字
     * 
     * @param text
     * @return
     */
    public final MessageDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /**
     * 根据屏幕方向设置对话框的宽度和高度
     */
    public final void updateLayoutSize() {
        // 设置屏幕大小
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // In landscape the shorter side, heightPixels, is used for both dimensions. For example, a
        // 1920x1080 landscape screen gives a 918x918 dialog, while a 1080x1920 portrait screen
        // gives 918x1632. For any other orientation value the screen fields keep their previous
        // values, which are 0 before the first call.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 如果为横屏，宽度和高度均为屏幕高度的85%
            screenWidth = dm.heightPixels;
            screenHeight = dm.widthPixels;
            dialogHeight = (int) (screenWidth * 0.85);
        } else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 如果为竖屏，宽度为屏幕宽度的85%，高度为屏幕高度的85%
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            dialogHeight = (int) (screenHeight * 0.85);
        }
        // The width is always 85% of whichever side was stored in screenWidth.
        dialogWidth = (int) (screenWidth * 0.85);
        this.getWindow().getAttributes().height = dialogHeight;
        this.getWindow().getAttributes().width = dialogWidth;
        // Clearing this flag lets the window work with the soft keyboard, so editable fields in a
        // custom view can take input.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 禁用自动消失功能，由使用方自行控制
     * 
     * @return
     */
    public final MessageDialog disableAutoDismiss() {
        // The buttons then only call their listeners, and the dialog stays open until a listener
        // or the caller dismisses it.
        this.autoDismiss = false;
        return this;
    }

    /**
     * 自定义确认按钮的监听器
     * 
     * @param listener
     * @return
     */
    public final MessageDialog setConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * 自定义消息内容
     * 
     * @param messageText
     * @return
     */
    public final MessageDialog setMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    /**
     * 自定义取消按钮文字
     * 
     * @param text
     * @return
     */
    public final MessageDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * DialogQueue calls this through Showable to show the dialog when its turn comes.
     */
    @Override
    public final void display() {
        show();
    }

    /**
     * 自定义确认按钮文字
     * 
     * @param confirmText
     * @return
     */
    public final MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    public final boolean isActive() {
        // Reports the platform showing state, so DialogQueue treats a dismissed or cancelled
        // dialog as finished and can show the next one.
        return isShowing();
    }

    /**
     * 自定义提示复选框文字
     * 
     * @param text
     * @return
     */
    public final MessageDialog setTipsText(String text) {
        this.tipsText = text;
        return this;
    }

    @Override
    public final void close() {
        // Lets DialogQueue.dismissCurrent close the dialog through Showable.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside never close the dialog, whatever cancelable is set to.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.view_dialog_message);

        titleView = (TextView) findViewById(R.id.tvDialogMsgTitle);
        cancelButton = (Button) findViewById(R.id.btnDialogMsgCancel);
        confirmButton = (Button) findViewById(R.id.btnDialogMsgConfirm);
        messageView = (TextView) findViewById(R.id.tvDialogMsgContent);
        contentFrame = (FrameLayout) findViewById(R.id.flDialogMsgContent);
        tipsCheckBox = (CheckBox) findViewById(R.id.cbDialogMsgTips);
        divider = findViewById(R.id.viewDialogMsgDivider);

        // Sizes the window from the current orientation before the content is filled in.
        updateLayoutSize();

        // Texts that are null or blank keep whatever the layout defines for that view.
        if (!StringUtils.isBlank(titleText)) {
            titleView.setText(titleText);
        }

        if (!StringUtils.isBlank(messageText)) {
            messageView.setText(messageText);
        }

        if (!StringUtils.isBlank(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!StringUtils.isBlank(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (!StringUtils.isBlank(tipsText)) {
            tipsCheckBox.setText(tipsText);
        }

        if (customView != null) {
            // Removes the layout's own content from the frame first. customView must not already
            // have a parent, or addView throws.
            contentFrame.removeAllViews();
            contentFrame.addView(customView);
        }

        // A button without a listener is removed from the layout rather than left with no effect.
        if (cancelListener == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }

        if (confirmListener == null) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }

        if (confirmListener != null && cancelListener != null) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        if (tipsCheckedListener != null) {
            tipsCheckBox.setOnCheckedChangeListener(tipsCheckedListener);
            tipsCheckBox.setVisibility(View.VISIBLE);
        } else {
            tipsCheckBox.setVisibility(View.GONE);
        }

        // Re-applies the stored flag once setup is done, so the value set by the factory or by
        // setCancelable holds.
        super.setCancelable(cancelable);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets the default handling, which cancels the dialog only when it is
        // cancelable; every other key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    public final void setCancelable(boolean flag) {
        // Keeps the field in step with the platform flag, so that the re-apply at the end of
        // onCreate does not undo a later change.
        this.cancelable = flag;
        super.setCancelable(this.cancelable);
    }

}
