/*
 * Searches for users to add as friends and shows them in a FriendSearchAdapter-backed list. The
 * search button starts disabled; a text watcher on the input and a shared click listener for the
 * contact, search and clear buttons both receive this activity. showResult pushes each new result
 * list into the adapter and scrolls back to the top. When a later activity returns RESULT_OK for
 * request 1001 or 1002, the selected row is marked as a friend, and the changed flag makes
 * finish() return RESULT_OK to the caller.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.FriendManager;
import com.lordatec.flynavi.view.adapter.FriendSearchAdapter;

import java.util.List;

public class FriendSearchActivity extends AbsActivity {
	/**
	 * Set only by markSelected, and turned into RESULT_OK in finish().
	 */
	private boolean changed = false;

	/**
	 * Request code 0; the caller sees RESULT_OK only after markSelected has run at least once.
	 */
	public static void start(Activity context) {
		Intent i = new Intent(context, FriendSearchActivity.class);
		context.startActivityForResult(i, 0);
	}

	/**
	 * Replaces the whole list rather than appending, then moves the list view to its first row.
	 */
	static void showResult(FriendSearchActivity activity, List list) {
		activity.adapter.setList(list);
		activity.adapter.notifyDataSetChanged();
		activity.resultList.setSelection(0);
	}

	private ImageButton contactButton;
	EditText searchEdit;
	ImageButton searchButton;
	ListView resultList;
	FriendSearchAdapter adapter;
	ImageButton clearButton;

	FriendManager friendProvider;

	private View.OnClickListener clickListener = new FriendSearchClickListener(this);

	private TextWatcher textWatcher = new FriendSearchTextWatcher(this);

	@Override
	protected void releaseResources() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_friend_search);
		friendProvider = new FriendManager(this);
		contactButton = (ImageButton)findViewById(R.id.ibFriendSearchContact);
		searchEdit = (EditText) findViewById(R.id.etLFriendSearchContent);
		searchButton = (ImageButton) findViewById(R.id.ibLFriendSearchStart);
		searchButton.setEnabled(false);
		resultList = (ListView) findViewById(R.id.lvLFriendSearchResult);
		clearButton = (ImageButton) findViewById(R.id.ibLFriendClearContent);

		adapter = new FriendSearchAdapter(this);
		resultList.setAdapter(adapter);

		contactButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		searchEdit.addTextChangedListener(textWatcher);

		// The item listener also gets this activity, so row actions can reach the adapter and
		// markSelected.
		adapter.setListener(new FriendSearchItemListener(this));
		// 设置抬头
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.friend_add));
		registerInvalidSessionReceiver();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterInvalidSessionReceiver();
	}

	@Override
	public void finish() {
		// Without a change, no result is set and the caller gets the platform default.
		if (changed) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onPause() {
		// getCurrentFocus is null when no view has focus, so the window token is read only when
		// one exists.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != this.getCurrentFocus()) {
			/**
			 * 隐藏软键盘
			 */
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onPause();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes are handled the same way; other codes and non-OK results are ignored.
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				markSelected();
			}
		} else if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				markSelected();
			}
		}
    }

	/**
	 * The flag is set even with no selection; an index below zero leaves the list alone, while
	 * index 2 marks the third row's UserInfo as a friend and redraws it.
	 */
	final void markSelected() {
		changed = true;
		int selectedIndex = adapter.getSelectedIndex();
		if (selectedIndex >= 0) {
			((UserInfo) adapter.getList().get(selectedIndex)).setFriend(true);
			adapter.notifyDataSetChanged();
		}
	}
}
