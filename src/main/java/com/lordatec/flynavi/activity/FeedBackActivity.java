/*
 * Collects a suggestion and an optional contact and sends them. Tapping send validates the contact
 * only when it is not blank, then checks the suggestion length with bounds 1 and 250.
 * FeedBackSendTask starts only when both checks pass.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.StringUtils;

/**
 * 意见反馈
 * 
 */
public class FeedBackActivity extends AbsActivity implements
		View.OnClickListener {

	/**
	 * 建议/意见
	 */
	EditText suggestionEdit = null;

	/**
	 * 联系方式
	 */
	EditText contactEdit = null;

	/**
	 * 发送
	 */
	private Button sendButton = null;

	/**
	 * 意见反馈
	 * 
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected final void releaseResources() {
	}

	/**
	 * 意见反馈
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);

		String title = getString(R.string.feed_back);

		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);

		suggestionEdit = (EditText) findViewById(R.id.suggestionEditText);
		suggestionEdit.setTag(R.string.feed_back_input);
		contactEdit = (EditText) findViewById(R.id.contactEditText);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
	}

	/* @see android.view.View.OnClickListener#onClick(android.view.View) */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendButton:
			// 意见反馈
			boolean feedBack = true;
			// A blank or missing contact skips validation, so feedback can be sent without one.
			if (contactEdit.getText() != null
					&& !StringUtils.isBlank(contactEdit.getText().toString())) {
				feedBack = InputValidator.validateContact(contactEdit);
			}
			if (feedBack) {
				// Runs only when the contact passed, so the user sees one error at a time.
				feedBack = InputValidator.checkLength(suggestionEdit, 1, 250,
						getString(R.string.feed_back_content));
			}
			if (feedBack) {
				new FeedBackSendTask(this, this,
						getString(R.string.feed_back_sending)).execute();
			}
			break;

		default:
			break;
		}
	}
}
