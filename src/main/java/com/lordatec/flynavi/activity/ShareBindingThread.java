/*
 * Runs the default-image Weibo share on its own thread so the dialog click handler returns at
 * once. It uses the application context of the listener's activity.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.WeiboShare;

final class ShareBindingThread extends Thread {

	final WeiboShareConfirmListener listener;

	ShareBindingThread(WeiboShareConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new WeiboShare(this.listener.activity.getApplicationContext())
				.shareDefaultImage();
	}
}
