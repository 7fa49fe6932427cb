/*
 * Loads a user's profile in the background for the user detail screen and reports the outcome
 * through the LoadingTask hooks. fetchUserInfo either records an error message or opens the login
 * error screen, depending on how the call failed. doError uses that message to decide whether to
 * toast and reset the text. doStuffWithResult hands a loaded profile to the activity.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FetchUserInfoTask extends LoadingTask {

	/**
	 * Written on the worker thread in fetchUserInfo and read later in doError. Null means a login
	 * error screen was already opened, so nothing more is shown.
	 */
	private String errorMessage;

	final UserDetailActivity activity;

	public FetchUserInfoTask(UserDetailActivity activity, Activity processor,
			String message) {
		super(processor, message);
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		return fetchUserInfo(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	public final void doError() {
		// An empty or null message shows neither the toast nor the replacement text.
		if (!TextUtils.isEmpty(this.errorMessage)) {
			ToastUtils.showToastText(this.activity.getApplicationContext(),
					this.errorMessage);
			// Replaces the message text with the text built for a null user.
			this.activity.msgText.setText(UserDisplayUtils.buildUserInfoText(
					this.activity.getApplicationContext(), null));
		}
	}

	@Override
	public final void doStuffWithResult(Object result) {
		UserInfo info = (UserInfo) result;
		UserDetailActivity.showUserInfo(this.activity, info);
	}

	/**
	 * Reads the user id from params[0] and returns null on any caught failure. The default error
	 * text is set before the call, so it stays set after a success and after a ServiceException
	 * alike. A login-required failure opens the login error screen with type 1 and an account
	 * failure with type 2; both clear the message.
	 */
	private UserInfo fetchUserInfo(String[] params) {
		UserInfo info = null;
		try {
			this.errorMessage = this.activity
					.getString(R.string.user_get_error);
			info = this.activity.userProvider.fetchUserInfo(params[0]);
		} catch (LoginRequiredException e) {
			this.errorMessage = null;
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(), 1);
		} catch (ServiceException e) {
			this.errorMessage = this.activity
					.getString(R.string.user_get_error);
		} catch (NetworkException e) {
			this.errorMessage = this.activity
					.getString(R.string.net_error_net);
		} catch (AccountException e) {
			this.errorMessage = null;
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(), 2);
		}
		return info;
	}
}
