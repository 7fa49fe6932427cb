/*
 * Handles the outcome of the verification-code request on the registration screen. Success
 * disables the code button and shows the success toast; failure shows the error resource it is
 * given.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;

final class RegisterVerificationListener implements GetVerificationCodeTask.GetVerificationListener {
	final RegisterActivity activity;
	
	RegisterVerificationListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int errorStringResId) {
		activity.verificationCodeButton.setEnabled(false);
		ToastUtils.showToastText(activity, String.format(activity.getString(R.string.req_get_verification_code_success)));
	}
	
	@Override
	public void onFailed(int errorStringResId) {
		ToastUtils.showToast(activity, errorStringResId);
	}
}
