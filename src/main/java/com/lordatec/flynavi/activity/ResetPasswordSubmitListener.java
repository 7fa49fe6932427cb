/*
 * Click handler that delegates to ResetPasswordActivity.submit, passing the activity it was built
 * with.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class ResetPasswordSubmitListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordSubmitListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ResetPasswordActivity.submit(activity);
	}
}
