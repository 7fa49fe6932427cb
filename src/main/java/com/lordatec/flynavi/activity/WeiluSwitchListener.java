/*
 * When the share-location switch changes, updates the cached user info and starts an
 * UpdateFriendTask to save it. This happens only when a user is cached and the new state differs
 * from the cached one.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.model.UserInfo;

final class WeiluSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final WeiluActivity activity;

	WeiluSwitchListener(WeiluActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton btn, boolean checked) {
		UserInfo cached = AccountHelper.getInstance(this.activity)
				.getUserInfo();
		if (cached != null) {
			boolean current = cached.isShareLocation();
			// A change to the value already cached sends no request.
			if (current != checked) {
				// The cached object is updated before the request, so it already holds the new
				// value while the update is pending.
				cached.setShareLocation(checked);
				new UpdateFriendTask(this.activity, this.activity)
						.execute(new UserInfo[] { cached });
			}
		}
	}
}
