/*
 * Receives the outcome of Weibo authorization for the auth screen. A successful bind sets
 * RESULT_OK and a failed bind shows a toast; either way the screen then closes. Cancel closes the
 * screen. An error only toasts its text and leaves the screen open.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;

final class WeiboAuthCallback implements WeiboAuthListener {

	final WeiboAuthActivity activity;

	WeiboAuthCallback(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		this.activity.finish();
	}

	@Override
	public final void onSuccess(Bundle values) {
		if (this.activity.authProcessor.bindWeiboAuth(values)) {
			this.activity.setResult(Activity.RESULT_OK);
		} else {
			ToastUtils.showToast(this.activity, R.string.bind_weibo_failed);
		}
		this.activity.finish();
	}

	@Override
	public final void onError(String error) {
		Toast.makeText(this.activity.getApplicationContext(), "error=" + error,
				Toast.LENGTH_SHORT).show();
	}
}
