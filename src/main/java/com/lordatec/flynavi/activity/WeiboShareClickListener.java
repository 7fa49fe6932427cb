/*
 * Starts sharing directly when a Weibo token is stored. With no token, it opens the Weibo auth
 * screen with the share screen's request code.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class WeiboShareClickListener implements View.OnClickListener {

	final WeiboShareActivity activity;

	WeiboShareClickListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String token = this.activity.weiboProvider.getToken();
		if (token == null) {
			WeiboAuthActivity.start(this.activity,
					WeiboShareActivity.requestCode);
		} else {
			WeiboShareActivity.startShare(this.activity);
		}
	}
}
