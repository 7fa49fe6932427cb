/*
 * Reacts to app-wide broadcasts for a host AbsActivity. Login result actions are ignored.
 * Forced-upgrade, upgrade-unavailable, share and coupon actions each remove their sticky broadcast
 * and open a dialog on the activity. Upgrade and login-invalid dialogs are kept on the activity so
 * that a repeated broadcast does not stack a second copy while one is showing.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordatec.flynavi.common.upgrade.UpgradeManager;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.model.UpgradeInfo;

final class ActivityBroadcastReceiver extends BroadcastReceiver {

    final AbsActivity activity;

    ActivityBroadcastReceiver(AbsActivity absActivity) {
        activity = absActivity;
    }

    /**
     * The byte parameter is unused; this overload only delegates to the one-argument constructor.
     */
    ActivityBroadcastReceiver(AbsActivity absActivity, byte ignored) {
        this(absActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both login actions return here, so they never reach the branches below.
        if ("com.lordatec.login.login.failed".equals(action) || "com.lordatec.personal.login.success".equals(action))
            return;
        if ("com.lordatec.upgrade.force".equals(action)) {
            // Removing the sticky broadcast first keeps it from being delivered again to receivers
            // registered later.
            activity.removeStickyBroadcast(intent);
            UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgradeInfo");
            int newVersionId = upgradeInfo.getVersionId().intValue();
            int appVersion = AppVersionUtil.getVersionCode(context);
            // A dialog appears only for a strictly newer version. For example, versionId 12
            // against installed code 12 shows nothing, while 13 shows the dialog if none is on
            // screen.
            if (newVersionId > appVersion && (activity.upgradeDialog == null || !activity.upgradeDialog.isShowing())) {
                activity.upgradeDialog = UpgradeManager.createForceUpgradeDialog(upgradeInfo, activity);
                activity.upgradeDialog.show();
            }
        } else if ("com.lordatec.upgrade.unavailable".equals(action)) {
            activity.removeStickyBroadcast(intent);
            UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgradeInfo");
            if (activity.loginInvalidDialog == null || !activity.loginInvalidDialog.isShowing()) {
                activity.loginInvalidDialog = UpgradeManager.createLoginInvalidDialog(upgradeInfo, activity);
                activity.loginInvalidDialog.show();
            }
        } else if ("com.lordatec.receiveFlyShare".equals(action)) {
            Uri flyshareuri = (Uri) intent.getParcelableExtra("flayShareUri");
            activity.removeStickyBroadcast(intent);
            AbsActivity.showFlyShareDialog(activity, flyshareuri);
        } else if ("com.lordatec.receiveCoupon".equals(action)) {
            Uri couponuri = (Uri) intent.getParcelableExtra("couponUri");
            activity.removeStickyBroadcast(intent);
            AbsActivity.showCouponDialog(activity, couponuri);
        }
    }
}
