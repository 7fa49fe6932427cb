/*
 * Reacts to the verification-code request of the password reset screen. On success it disables the
 * code button and shows a toast naming where the code was sent. On failure it shows the error,
 * unless it is the invalid-session one.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;

final class ResetPasswordVerificationListener implements GetVerificationCodeTask.GetVerificationListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordVerificationListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int loginType) {
		String loginTypeStr = "";
		// A value of 1 names email and 2 names mobile. Any other value leaves an empty string in
		// the formatted text.
		if (1 == loginType) {
			loginTypeStr = activity.getString(R.string.email);
		} else if (2 == loginType){
			loginTypeStr = activity.getString(R.string.mobile);
		}
		activity.verificationCodeButton.setEnabled(false);
		ToastUtils.showToastText(activity, String.format(activity.getString(R.string.req_get_verification_code_success), loginTypeStr));
	}
	
	@Override
	public void onFailed(int errorStringResId) {
		if (errorStringResId != R.string.net_error_invalidate_session) {
			ToastUtils.showToast(activity, errorStringResId);
		}
	}
}
