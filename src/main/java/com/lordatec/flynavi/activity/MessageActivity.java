/*
 * Lists system messages from MessageManager in a ListView and shows the empty text view when there
 * are none. The messages are loaded once in onCreate, and the unread flag is cleared straight
 * after. Simply opening this screen therefore counts as reading them.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.view.adapter.MessageAdapter;

public class MessageActivity extends AbsActivity {

	private TextView emptyView;

	private ListView messageList;

	private MessageAdapter messageAdapter;

	private MessageManager messageProvider;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MessageActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_system_message);

		// Takes the application context, so the manager does not hold this activity.
		messageProvider = new MessageManager(getApplicationContext());

		String title = getString(R.string.system_message);
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setVisibility(View.VISIBLE);
		textView.setText(title);

		// 消息列表
		emptyView = (TextView) findViewById(android.R.id.empty);

		messageList = (ListView) findViewById(android.R.id.list);
		messageAdapter = new MessageAdapter(this);
		messageList.setAdapter(messageAdapter);
		// The list is read only here, so messages that arrive later do not appear until the
		// activity is recreated.
		messageAdapter.setList(messageProvider.getMessages());

		// ListView shows this view in place of the list whenever the adapter has zero items.
		messageList.setEmptyView(emptyView);

		messageProvider.setHasUnread(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
