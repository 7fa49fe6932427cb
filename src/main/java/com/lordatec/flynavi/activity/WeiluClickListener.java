/*
 * One click handler for the buttons of the main profile screen, choosing an action by comparing
 * the clicked view with each view field of the activity. Most buttons open another screen. The
 * follow button also hides its tip and records it as seen. The login button logs out or opens
 * login depending on loggedIn, and the share-location row flips its checkbox.
 */
package com.lordatec.flynavi.activity;

import android.content.Intent;
import android.view.View;

import com.lordatec.flynavi.account.LoginActivity;
import com.lordatec.flynavi.common.util.ua.UserAction;

final class WeiluClickListener implements View.OnClickListener {

	final WeiluActivity activity;

	WeiluClickListener(WeiluActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.equals(this.activity.offlineMapButton)) {
			OfflineMapActivity.start(this.activity);
		} else if (view.equals(this.activity.naviRecordButton)) {
			NaviRecordActivity.start(this.activity);
		} else if (view.equals(this.activity.poiFavoriteButton)) {
			MyFavoritePOIActivity.start(this.activity);
		} else if (view.equals(this.activity.systemMsgButton)) {
			MessageActivity.start(this.activity);
		} else if (view.equals(this.activity.settingButton)) {
			SettingActivity.start(this.activity);
		} else if (view.equals(this.activity.moreButton)) {
			MoreActivity.start(this.activity);
		} else if (view.equals(this.activity.followButton)) {
			this.activity.followTipsImage.setVisibility(View.GONE);
			this.activity.settingProvider.markWeiluFollowSeen();

			UserAction.getInstance(this.activity).getUserAction()
					.uaWeiluPage(this.activity, "使用跟她走");

			InteractiveTravelActivityV2.start(this.activity);
		} else if (view.equals(this.activity.loginButton)) {
			// A logged-in user gets a logout behind a loading dialog; anyone else is sent to the
			// login screen.
			if (this.activity.loggedIn) {
				new LogoutTask(this.activity, this.activity)
						.execute(new Void[0]);
			} else {
				LoginActivity.start(this.activity);
			}
		} else if (view.equals(this.activity.headImage)) {
			// Tapping the head image does nothing when no user is logged in.
			if (this.activity.loggedIn) {
				this.activity.settingProvider.markWeiluHeadSeen();
				Intent intent = new Intent(this.activity,
						PersonalDetailActivity.class);
				this.activity.startActivity(intent);
			}
		} else if (view.equals(this.activity.shareLocationLayout)) {
			// A tap anywhere on the row flips the checkbox.
			this.activity.shareLocationCheckBox
					.setChecked(!this.activity.shareLocationCheckBox
							.isChecked());
		}
	}
}
