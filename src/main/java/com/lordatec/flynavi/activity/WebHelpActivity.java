package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;

/**
 * 使用帮助：显示服务器上的帮助网页
 */
public class WebHelpActivity extends AbsActivity {
	private WebView webView;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, WebHelpActivity.class));
	}

	@Override
	protected final void releaseResources() {
		webView.stopLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_help);
		setTitleText(getString(R.string.more_help));
		webView = (WebView) findViewById(R.id.wvHelp);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://" + RTApplication.getServerHost() + "/res/help.html");
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
