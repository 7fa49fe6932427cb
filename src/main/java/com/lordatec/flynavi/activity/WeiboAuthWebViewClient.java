/*
 * Watches page loads in the Weibo auth web view. It shows the progress bar while a page loads,
 * hides it when loading ends, and stops loading on errors. When a load targets the activity's
 * redirect URL and carries a query or fragment, it passes the URL to the activity and stops
 * loading instead of showing the page.
 */
package com.lordatec.flynavi.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordatec.flynavi.common.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Web view client
 */
final class WeiboAuthWebViewClient extends WebViewClient {

	final WeiboAuthActivity activity;

	private WeiboAuthWebViewClient(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	// Constructor used by the enclosing activity.
	WeiboAuthWebViewClient(WeiboAuthActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The progress bar appears only while the web view itself is visible.
		if (view.getVisibility() == View.VISIBLE) {
			this.activity.progressBar.setVisibility(View.VISIBLE);
		}

		// This is a prefix match, so a redirect URL with parameters appended is caught before it
		// renders; for example, redirectUrl plus ?code=x has a non-blank query.
		if (url.startsWith(this.activity.redirectUrl)) {
			try {
				URL redirectUrl = new URL(url);
				if (StringUtils.isNotBlank(redirectUrl.getQuery())
						|| StringUtils.isNotBlank(redirectUrl.getRef())) {
					WeiboAuthActivity.handleRedirect(this.activity, url);
					view.stopLoading();
					return;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
	}
}
