/*
 * Handles a click on the user detail screen by starting an AddFriendTask for that screen's userId.
 * The activity is passed both as the owner and as the host of the loading dialog.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class AddFriendClickListener implements View.OnClickListener {

	final UserDetailActivity activity;

	AddFriendClickListener(UserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		new AddFriendTask(
				this.activity,
				this.activity,
				this.activity.getString(R.string.friend_add_loading))
				.execute(new String[] { this.activity.userId });
	}
}
