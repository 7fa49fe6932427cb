/*
 * Dialog button handler that keeps the upgrade info its dialog was built with. When pressed, it
 * hands that info to UpgradeService to start the upgrade.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.model.UpgradeInfo;

final class UpgradeDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final UpgradeInfo upgradeInfo;

    UpgradeDialogListener(HomeActivity activity, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpgradeService.startUpgrade(activity, upgradeInfo);
    }
}
