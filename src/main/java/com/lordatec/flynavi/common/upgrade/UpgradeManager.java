/*
 * Coordinates the upgrade check and builds the dialogs it leads to. checkUpgrade starts a
 * CheckUpgradeTask guarded by the static upgrading flag, which the task clears when it finishes;
 * the task then calls the static dialog factories here. Both upgrade dialogs share
 * buildUpgradeView for their body and differ in their listeners. The optional dialog dismisses or
 * starts the upgrade, while both buttons of the forced dialog end with the exit broadcast.
 */
package com.lordatec.flynavi.common.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.UpgradeInfo;
import com.lordatec.flynavi.view.dialog.MessageDialog;

/**
 * 升级管理
 * 
 */
public final class UpgradeManager {

	private static UpgradeManager instance;

	/**
	 * Set by checkUpgrade and cleared by CheckUpgradeTask on cancel, error or result; while it is
	 * true, further checkUpgrade calls return without starting a task.
	 */
	static boolean upgrading = false;

	/**
	 * Lazily creates the single instance; synchronized so two concurrent first calls cannot each
	 * build one.
	 */
	public static synchronized UpgradeManager getInstance() {
		if (instance == null) {
			instance = new UpgradeManager();
		}
		return instance;
	}


	public void checkUpgrade(Activity activity) {
		if (!upgrading) {
			upgrading = true;
			// The empty POIFavor array only fills the task's parameter list; doInBackground
			// ignores it.
			new CheckUpgradeTask(this, activity, activity.getString(R.string.check_upgrade)).execute(new POIFavor[0]);
		}
	}

	public static Dialog createOptionalUpgradeDialog(UpgradeInfo upgradeInfo, Activity activity) {
		View view = buildUpgradeView(upgradeInfo, activity);

		DialogInterface.OnClickListener upgradeListener = new StartUpgradeListener(activity, upgradeInfo);
		DialogInterface.OnClickListener cancelListener = new DismissListener();
		return MessageDialog.buildWithView(activity, activity.getString(R.string.important_note), view, cancelListener, upgradeListener,
				activity.getString(R.string.global_upgrade_cancel), activity.getString(R.string.global_upgrade_ok));
	}

	public static Dialog createForceUpgradeDialog(UpgradeInfo upgradeInfo, Activity activity) {

		View view = buildUpgradeView(upgradeInfo, activity);

		DialogInterface.OnClickListener upgradeListener = new StartUpgradeAndExitListener(activity, upgradeInfo);
		// In the forced dialog even the cancel button, labelled as exiting the app, dismisses and
		// then sends the exit broadcast.
		DialogInterface.OnClickListener cancelListener = new DismissAndExitListener(activity);
		return MessageDialog.buildWithView(activity, activity.getString(R.string.important_note), view, cancelListener, upgradeListener,
				activity.getString(R.string.global_exit_app), activity.getString(R.string.global_upgrade_ok));
	}

	/**
	 * upgradeInfo must not be null; when its description is null the default login-invalid text is
	 * shown. Only the exit button gets a listener and label, and the other slots are passed null.
	 */
	public static Dialog createLoginInvalidDialog(UpgradeInfo upgradeInfo, Activity activity) {
		String describe = (upgradeInfo.getDescribe() == null) ? activity.getString(R.string.login_invalidate_describe) : upgradeInfo.getDescribe();

		DialogInterface.OnClickListener exitListener = new ExitListener(activity);
		return MessageDialog.buildWithMessage(activity, activity.getString(R.string.important_note), describe, null, exitListener, null,
				activity.getString(R.string.global_exit_app));
	}

	public static void sendExitBroadcast(Context context) {
		// The action string is the link to any receiver registered for it, so changing it here
		// alone would break every exit path in this package.
		context.sendBroadcast(new Intent("com.lordatec.exit"));
	}

	public static View buildUpgradeView(UpgradeInfo upgradeInfo, Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with no parent so the view can be handed to the dialog as its body.
		View view = inflater.inflate(R.layout.view_dialog_upgrade, null);
		((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.global_upgrade_message);

		TextView tvBottom = (TextView) view.findViewById(R.id.tvBottom);
		// Only types 1 and 2 set the bottom line; any other type leaves the layout's own text.
		switch (upgradeInfo.getType()) {
		case 1:// 非强制升级
			tvBottom.setText(activity.getString(R.string.global_upgrade_message_selectable));
			break;
		case 2:// 强制升级
			tvBottom.setText(activity.getString(R.string.global_upgrade_message_force));
			break;
		}

		String describe = upgradeInfo.getDescribe();

		boolean isDescribeValid = !StringUtils.isBlank(describe) ? true : false;
		if (isDescribeValid) {
			// 将多行文本剖开成一行
			String[] rows = describe.split("\\|");
			int length = rows.length;
			if (rows != null && length > 0) {
				LinearLayout describesView = (LinearLayout) view.findViewById(R.id.describesView);

				for (int i = 0; i < length; i++) {
					TextView tvItem = (TextView) inflater.inflate(R.layout.view_dialog_upgrade_item, null);
					tvItem.setText(rows[i]);
					describesView.addView(tvItem);
				}
			}
		}

		return view;
	}
}
