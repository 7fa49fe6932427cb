/*
 * Copies the web view's load progress, from 0 to 100, into the auth screen's progress bar.
 */
package com.lordatec.flynavi.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WeiboAuthChromeClient extends WebChromeClient {

	final WeiboAuthActivity activity;

	WeiboAuthChromeClient(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		this.activity.progressBar.setProgress(newProgress);
	}
}
