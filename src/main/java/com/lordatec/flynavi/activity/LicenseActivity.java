/*
 * Shows the license text under a title bar, in one of two modes chosen by the launching call.
 * startRequiredLicense passes the required mode: the back controls are hidden and an accept/refuse
 * row is wired to LicenseLogoutListener and LicenseCloseListener. startLicense passes the optional
 * mode, which shows only the back button. The mode travels as an int intent extra and is read once
 * in onCreate.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;

public class LicenseActivity extends AbsActivity {

	/**
	 * Intent extra key written by both start helpers and read in onCreate, so all three must use
	 * the same key.
	 */
	private static final String EXTRA_MODE = "mode";
	
	private static final int MODE_REQUIRED_ACCEPTANCE = 1;
	
	private static final int MODEL_OPTIONAL_ACCEPTANCE = 2;
	
	private View leftButtonLayout = null;

	private ImageButton backButton = null;

	private View backSplitView = null;

	private Button acceptButton = null;
	
	private Button refuseButton = null;
	
	/**
	 * Starts in optional mode, so a launch without the extra shows only the back button.
	 */
	private int mode = MODEL_OPTIONAL_ACCEPTANCE;
	
	@Override
	protected final boolean shouldListenShareActions() {
		return false;
	}
	
	@Override
	protected final void releaseResources() {
	}

	public static void startRequiredLicense(Activity activity) {
		Intent intent = new Intent(activity, LicenseActivity.class);
		intent.putExtra(EXTRA_MODE, MODE_REQUIRED_ACCEPTANCE);
		activity.startActivity(intent);
	}

	public static void startLicense(Activity activity) {
		Intent intent = new Intent(activity, LicenseActivity.class);
		intent.putExtra(EXTRA_MODE, MODEL_OPTIONAL_ACCEPTANCE);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_license);
		
		String title = getString(R.string.license_title);
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setVisibility(View.VISIBLE);
		textView.setText(title);
		
		leftButtonLayout = (View) findViewById(R.id.lytLButton);

		backButton = (ImageButton) findViewById(R.id.ibTitleBack);

		backSplitView = (View) findViewById(R.id.ibTitleBackSplitView);

		acceptButton = (Button) findViewById(R.id.btnAccept);
		
		refuseButton = (Button) findViewById(R.id.btnRefuse);

		// Any value other than 1 selects the back-only layout, including a missing extra.
		mode = getIntent().getIntExtra(EXTRA_MODE, MODEL_OPTIONAL_ACCEPTANCE);

		if (mode == MODE_REQUIRED_ACCEPTANCE) {
			// show accept or refuse
			backButton.setVisibility(View.INVISIBLE);
			// INVISIBLE keeps the back controls' space in the title bar. Without a back button the
			// user has to tap accept or refuse.
			backSplitView.setVisibility(View.INVISIBLE);
			leftButtonLayout.setVisibility(View.VISIBLE);
			acceptButton.setOnClickListener(new LicenseLogoutListener(this));
			refuseButton.setOnClickListener(new LicenseCloseListener(this));
		} else {
			// only show back	
			backButton.setVisibility(View.VISIBLE);
			// GONE removes the accept/refuse row from layout. backSplitView is not touched on this
			// branch, so it keeps whatever visibility the layout gives it.
			leftButtonLayout.setVisibility(View.GONE);
		}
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
