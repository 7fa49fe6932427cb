/*
 * Dialog button handler that closes its dialog and then sends the exit broadcast through
 * UpgradeManager, using the activity given at construction.
 */
package com.lordatec.flynavi.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissAndExitListener implements DialogInterface.OnClickListener {
	final Activity activity;

	DismissAndExitListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpgradeManager.sendExitBroadcast(activity);
	}
}
