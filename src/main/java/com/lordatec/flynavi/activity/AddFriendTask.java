/*
 * Adds another user as a friend in the background and reports the outcome on the
 * UserDetailActivity. addFriend runs off the main thread and records an error text in errorMessage
 * as it goes. doStuffWithResult then handles the Boolean result, and doError shows whatever text
 * was recorded. A successful add sets RESULT_OK and finishes the activity, so the screen that
 * opened it sees the change.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class AddFriendTask extends LoadingTask {

	/**
	 * Written by the background step and read by doError; null or empty means no toast is shown.
	 */
	private String errorMessage = null;

	final UserDetailActivity activity;

	public AddFriendTask(UserDetailActivity activity, Activity processor,
			String message) {
		super(processor, message);
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		return addFriend((String[]) params);
	}

	@Override
	public final void doError() {
		if (!TextUtils.isEmpty(this.errorMessage)) {
			ToastUtils.showToastText(this.activity.getApplicationContext(),
					this.errorMessage);
		}
	}

	@Override
	public final void doStuffWithResult(Object result) {
		boolean added = (Boolean) result;
		if (added) {
			this.activity.setResult(Activity.RESULT_OK);
			ToastUtils.showToast(this.activity.getApplicationContext(),
					R.string.friend_add_success);
			this.activity.finish();
		} else {
			ToastUtils.showToast(this.activity.getApplicationContext(),
					R.string.friend_add_error);
		}
	}

	private Boolean addFriend(String[] params) {
		try {
			// params[0] is the target user id; the same value is compared with the cached own id
			// and sent to addFriendByAccount.
			String userId = params[0];
			UserInfo cached = AccountHelper.getInstance(this.activity)
					.getUserInfo();
			// Adding oneself is refused here with no request sent; this path falls through to
			// return null.
			if (cached.getRtUid().equals(userId)) {
				this.errorMessage = this.activity
						.getString(R.string.friend_add_owner_error);
			} else {
				// The generic failure text is set before the request, so it is already in place
				// for doError whatever the request does.
				this.errorMessage = this.activity
						.getString(R.string.friend_add_error);
				return this.activity.userProvider.addFriendByAccount(params[0]);
			}
		} catch (LoginRequiredException e) {
			// Login problems open LoginErrorActivity instead of a toast, so the message is
			// cleared.
			this.errorMessage = null;
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(), 1);
		} catch (NetworkException e) {
			this.errorMessage = this.activity
					.getString(R.string.net_error_net);
		} catch (ServiceException e) {
			// -1 means the exception carries no specific string resource, so the generic
			// add-failure text is used.
			if (e.getErrorResId() != -1) {
				this.errorMessage = this.activity.getString(e.getErrorResId());
			} else {
				this.errorMessage = this.activity
						.getString(R.string.friend_add_error);
			}
		} catch (AccountException e) {
			this.errorMessage = null;
			LoginErrorActivity.startWithType(this.activity
					.getApplicationContext(), 2);
		}
		return null;
	}
}
