/*
 * Shows one message's HTML in a WebView. The message id comes from the "id" query parameter of the
 * launch Uri, parsed by UriUtils. MessageFetchTask loads the message while showing a loading text.
 * showContent and showError are the entry points for its success and failure.
 */
package com.lordatec.flynavi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.UriUtils;

public class MessageDetailActivity extends AbsActivity {

	private String messageId;

	WebView webView = null;

	void showError(int errorResId) {
		ToastUtils.showToast(this, errorResId);
	}

	void showContent(String html) {
		// The HTML is loaded from a string as UTF-8 with no base URL.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_message_detail);

		// Without a data Uri, messageId stays null and null is still passed to the fetch task.
		if (getIntent().getData() != null) {
			Bundle args = UriUtils.parseUrl(getIntent().getData().toString());
			messageId = args.getString("id");
		}

		String title = getString(R.string.message_detail_title);
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setVisibility(View.VISIBLE);
		textView.setText(title);

		webView = (WebView) findViewById(R.id.wvMessageDetail);
		webView.setOnCreateContextMenuListener(null);
		webView.getSettings().setSupportZoom(false);

		// 去黑边
		webView.setBackgroundColor(Color.TRANSPARENT);

		new MessageFetchTask(this, this, getString(R.string.message_loading))
				.execute(messageId);
	}
}
