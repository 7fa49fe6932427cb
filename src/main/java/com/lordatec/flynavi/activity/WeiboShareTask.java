/*
 * Posts the status text from params[0] behind a loading dialog and reacts to the integer result
 * code. Code 1 toasts success, logs a coupon user action and closes the screen. Code 2 clears the
 * stored Weibo user. Code 3 toasts a repeated-content error, and any other code toasts a network
 * error.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.view.dialog.LoadingTask;

/**
 * Async task to submit the status.
 */
final class WeiboShareTask extends LoadingTask {

	final WeiboShareActivity activity;

	public WeiboShareTask(WeiboShareActivity activity, Activity activityContext,
			String message) {
		super(activityContext, message);
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		return this.activity.weiboSettingProvider
				.sendStatus((String) params[0]);
	}

	@Override
	public final void doError() {
	}

	@Override
	public final void doStuffWithResult(Object result) {
		// Unboxing requires sendStatus to return an Integer result.
		int resultCode = ((Integer)result).intValue();
		if (resultCode == 2) {
			this.activity.weiboProvider.clearUser();
		} else if (resultCode == 1) {
			ToastUtils.showToast(this.activity, R.string.weibo_share_success);

			UserAction.getInstance(this.activity).getUserAction()
					.uaCoupon(this.activity, "微博飞享");

			this.activity.finish();
		} else if (resultCode == 3) {
			ToastUtils.showToast(this.activity,
					R.string.weibo_share_error_repeat_content);
		} else {
			ToastUtils.showToast(this.activity, R.string.weibo_share_error_net);
		}
	}
}
