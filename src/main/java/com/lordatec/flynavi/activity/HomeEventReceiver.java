/*
 * Reacts to four sticky broadcast actions aimed at the home activity: an available upgrade, a new
 * real-time traffic city, a login message and an expired offline map cross. Each handled intent is
 * first removed as a sticky broadcast, so it is not delivered again when a receiver registers
 * later. Three branches build a dialog, enqueue it on the activity's dialog manager and call
 * showNext, so dialogs appear one after another. The traffic branch re-queries the area instead of
 * showing a dialog.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.UpgradeInfo;

final class HomeEventReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeEventReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    // Package-visible entry point; the byte argument is ignored.
    HomeEventReceiver(HomeActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.lordatec.upgrade.selectable".equals(action)) {
            // Removal happens before the daily settings check, so the broadcast is consumed even
            // when no dialog ends up being shown.
            context.removeStickyBroadcast(intent);

            boolean isChecked = activity.settings.checkUpgradeTimeDialogToday();
            if (isChecked) {
                return;
            }

            UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgradeInfo");
            // An intent without a serializable upgradeInfo extra shows nothing, but it is still
            // consumed.
            if (upgradeInfo != null) {
                activity.dialogManager.enqueue(activity.buildUpgradeDialog(upgradeInfo));
                activity.dialogManager.showNext();
            }

            return;
        } else if ("com.lordatec.traffic.city.support".equals(action)) { // 有新的支持实时交通的城市加入
            context.removeStickyBroadcast(intent);
            // A missing area extra yields null and skips the query.
            Area area = intent.getParcelableExtra("intent_area");
            if (area != null) {
                activity.queryArea(area);
            }
            return;
        } else if ("com.lordatec.has.login.msg".equals(action)) {
            context.removeStickyBroadcast(intent);

            String logMsg = intent.getStringExtra("logMsg");
            if (logMsg != null) {
                activity.dialogManager.enqueue(activity.buildPromptDialog(logMsg));
                activity.dialogManager.showNext();
            }
            return;
        } else if ("com.lordatec.cross.expired".equals(action)) {
            context.removeStickyBroadcast(intent);

            // This flag holds the inverse of the home checkbox handled by
            // HomeCheckedChangeListener, so a checked box suppresses this dialog.
            boolean isChecked = activity.settings.isOfflineMapCrossExpired();
            if (isChecked) {
                activity.dialogManager.enqueue(activity.buildOfflineMapExpiredDialog());
                activity.dialogManager.showNext();
            }
        }
    }
}
