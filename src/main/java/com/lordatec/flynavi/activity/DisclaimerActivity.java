package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flynavi.R;

/**
 * 免责声明
 */
public class DisclaimerActivity extends AbsActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, DisclaimerActivity.class));
	}

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_disclaimer);
		setTitleText(getString(R.string.global_escape_clause));
	}
}
