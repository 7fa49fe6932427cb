/*
 * Handles the confirm button of a dialog by starting the default-image share on a background
 * thread. It shows the shared toast right away, without waiting for the share to finish.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;

final class WeiboShareConfirmListener implements DialogInterface.OnClickListener {

	final WeiboShareActivity activity;

	WeiboShareConfirmListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new ShareBindingThread(this).start();
		ToastUtils.showToast(this.activity, R.string.weibo_binding_shared);
	}
}
