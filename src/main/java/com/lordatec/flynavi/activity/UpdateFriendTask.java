/*
 * Sends a changed share-location setting for the current user to the server in the background,
 * behind a non-cancelable loading dialog. On success the profile screen is refreshed. When the
 * update throws or returns false, the checkbox is flipped back to undo the toggle that started the
 * task. The message chosen in updateFriend decides what doError shows.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class UpdateFriendTask extends LoadingTask {

	final WeiluActivity activity;
	private String errorMessage;

	public UpdateFriendTask(WeiluActivity activity, Activity processor) {
		super(processor, processor.getString(R.string.friend_update_loading));
		this.activity = activity;
		// Default text, so doError has a message unless updateFriend clears it or replaces it.
		this.errorMessage = this.activity.getString(R.string.friend_update_error);
		// The user cannot dismiss the dialog while the update is in flight.
		setDialogCancelable(false);
	}

	@Override
	public final Object doInBackground(Object[] params) {
		return updateFriend((UserInfo[]) params);
	}

	@Override
	public final void doError() {
		if (!TextUtils.isEmpty(this.errorMessage)) {
			ToastUtils.showToastText(this.activity.getApplicationContext(),
					this.errorMessage);
		}
		// Reverts the checkbox to the state it had before the toggle that started this task, after
		// any toast.
		this.activity.shareLocationCheckBox
				.setChecked(!this.activity.shareLocationCheckBox
						.isChecked());
	}

	@Override
	public final void doStuffWithResult(Object result) {
		boolean updated = (Boolean) result;
		if (updated) {
			this.activity.refreshUserInfo();
		} else {
			this.activity.shareLocationCheckBox
					.setChecked(!this.activity.shareLocationCheckBox
							.isChecked());
		}
		// The failure toast here uses the same text as the default error message.
		ToastUtils.showToast(this.activity.getApplicationContext(), 
				updated ? R.string.friend_update_succeed
				: R.string.friend_update_error);
	}

	/**
	 * Reads the changed UserInfo from params[0] and returns null on any caught exception. A
	 * login-required failure opens the login error screen with type 1 and an account failure with
	 * type 2; both clear the message so doError shows no toast.
	 */
	private Boolean updateFriend(UserInfo[] params) {
		Boolean updated = null;
		try {
			updated = this.activity.provider
					.updateUserInfo(params[0]);
		} catch (LoginRequiredException e) {
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(),
					1);
			this.errorMessage = null;
		} catch (NetworkException e) {
			this.errorMessage = this.activity
					.getString(R.string.net_error_net);
		} catch (ServiceException e) {
			this.errorMessage = this.activity
					.getString(R.string.friend_update_error);
		} catch (AccountException e) {
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(),
					2);
			this.errorMessage = null;
		}
		return updated;
	}
}
