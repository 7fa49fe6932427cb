/*
 * Shows the favourite places screen from layout_favorite; its only logic pairs
 * registerInvalidSessionReceiver in onCreate with unregisterInvalidSessionReceiver in onDestroy,
 * so the receiver stays registered for the whole life of the activity.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flynavi.R;

/**
 * 地理收藏界面
 *
 * 我的最爱
 */
public class MyFavoritePOIActivity extends AbsActivity {

	public static void start(Context from) {
		from.startActivity(new Intent(from, MyFavoritePOIActivity.class));
	}

	@Override
	protected final void releaseResources() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_favorite);
		this.registerInvalidSessionReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterInvalidSessionReceiver();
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
