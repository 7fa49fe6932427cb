/*
 * Confirm handler for the forced upgrade: it starts UpgradeService with the stored upgrade info
 * and then sends the exit broadcast. It does not dismiss the dialog itself.
 */
package com.lordatec.flynavi.common.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.lordatec.flynavi.activity.UpgradeService;
import com.lordatec.flynavi.model.UpgradeInfo;

final class StartUpgradeAndExitListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final UpgradeInfo upgradeInfo;

	StartUpgradeAndExitListener(Activity activity, UpgradeInfo upgradeInfo) {
		this.activity = activity;
		this.upgradeInfo = upgradeInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpgradeService.startUpgrade(activity, upgradeInfo);
		UpgradeManager.sendExitBroadcast(activity);
	}
}
