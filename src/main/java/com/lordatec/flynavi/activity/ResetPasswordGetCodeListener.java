/*
 * Click handler that delegates to ResetPasswordActivity.getVerificationCode, passing the activity
 * it was built with.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class ResetPasswordGetCodeListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordGetCodeListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ResetPasswordActivity.getVerificationCode(activity);
	}
}
