/*
 * Runs LoginActivity's login in the background: it calls the login service with the name and
 * password, stores the account and token through AccountHelper on success, and chooses which error
 * toast doError shows.
 */
package com.lordatec.flynavi.account;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class LoginTask extends LoadingTask {
	final LoginActivity loginActivity;
	/**
	 * String resource shown by doError. It starts as the generic error, and -1 means no toast is
	 * shown.
	 */
	private int errorResId = R.string.login_req_other_error;

	public LoginTask(LoginActivity loginActivity, Activity activity, String message) {
		super(activity, message);
		this.loginActivity = loginActivity;
	}

	@Override
	public final void doStuffWithResult(Object result) {
		ToastUtils.showToast(loginActivity, R.string.login_req_success);
		LoginActivity.onLoginSuccess(loginActivity);
	}

	@Override
	public final void doError() {
		if (errorResId != -1) {
			ToastUtils.showToast(loginActivity, errorResId);
		}
	}

	@Override
	public final Object doInBackground(Object[] louderObjects) {
		return login((String[]) louderObjects);
	}

	private LoginResult login(String... params) {
		// 添加用户到 AccountManager 中
		String userName = params[0];
		String password = params[1];
		LoginActivity.onLoginStarted(loginActivity);
		try {
			LoginResult loginResult = loginActivity.loginService.login(userName, password);
			if (loginResult != null) {
				if (loginResult.userInfo != null && loginResult.token != null) {
					// The stored account uses the activity's userName and password fields, not the
					// params passed in.
					loginActivity.accountHelper.addAccount(loginActivity.userName, loginActivity.password, loginResult.userInfo, loginResult.token);
					return loginResult;
				}
				// A result that lacks user info or a token fails silently, because -1 suppresses
				// the toast.
				errorResId = -1;
			}
		} catch (LoginRequiredException e) {
			e.printStackTrace();
			errorResId = R.string.login_req_password_error;
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
			e.printStackTrace();
		}
		// Each failure path returns null; a plain ServiceException keeps the default error
		// message.
		return null;
	}
}
