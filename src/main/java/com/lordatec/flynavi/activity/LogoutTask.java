/*
 * Logs the current account out in the background behind a loading dialog. On success it refreshes
 * the profile screen, and it toasts the outcome either way. The application context captured in
 * the constructor is used both for the logout call and for every toast.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class LogoutTask extends LoadingTask {

	final WeiluActivity activity;

	private Context context = null;

	public LogoutTask(WeiluActivity activity, Activity processor) {
		super(processor, processor.getString(R.string.logout_req_loading));
		this.activity = activity;
		this.context = processor.getApplicationContext();
	}

	@Override
	public final Object doInBackground(Object[] params) {
		return AccountHelper.getInstance(this.context).logout();
	}

	@Override
	public final void doError() {
		ToastUtils.showToast(this.context, R.string.logout_req_failed);
	}

	@Override
	public final void doStuffWithResult(Object result) {
		// Unboxing requires logout() to return a non-null Boolean. A false result shows the same
		// failure toast as doError.
		boolean logout = (Boolean) result;
		if (logout) {
			this.activity.refreshUserInfo();
			ToastUtils.showToast(this.context, R.string.logout_req_success);
		} else {
			ToastUtils.showToast(this.context, R.string.logout_req_failed);
		}
	}
}
