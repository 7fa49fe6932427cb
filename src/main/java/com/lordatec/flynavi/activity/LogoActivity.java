/*
 * Splash screen that shows either a static logo or a cached promotional image, then moves on to
 * the tutorial, the license screen or home. onCreate starts the push service for the current area
 * and clears three sticky broadcasts. It then asks StartPicProvider whether a dynamic image is in
 * its display period, whether it can be tapped and how long it stays, and starts ConfigUnzipTask.
 * startLogoFlip animates to child 1 and posts a what=2 message to the handler after splashDelay.
 * The navigated flag makes navigateToMain act at most once.
 */
package com.lordatec.flynavi.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.StartPicProvider;
import com.lordatec.flynavi.push.PushService;

public class LogoActivity extends AbsActivity {

	/**
	 * Default splash time in milliseconds. It is replaced by the provider's duration when a
	 * dynamic logo has a positive one.
	 */
	long splashDelay = 3000;

	private ImageView dynamicLogoView = null;

	private ViewFlipper logoFlipper = null;

	Handler handler = null;

	boolean navigated = false;

	boolean logoClickable = true;

	boolean hasDynamicLogo = false;

	AppSettings startupChecker = null;

	private StartPicProvider logoProvider = null;

	/**
	 * 离开启动画面（只执行一次）：教程、许可协议或主界面
	 */
	void navigateToMain() {
		// Several triggers, such as a tap and a delayed message, can call this, but only the first
		// one starts a screen.
		if (!navigated) {
			navigated = true;
			if (startupChecker.isTutorialPending()) {
				TutorialActivity.startGuide(this);
			} else if (startupChecker.isLicensePending()) {
				LicenseActivity.startRequiredLicense(this);
			} else {
				HomeActivity.start(this);
			}
			// Finishing the splash means back on the next screen does not return here.
			finish();
		}
	}

	@Override
	protected final void releaseResources() {
	}

	protected final void startLogoFlip() {
		logoFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		logoFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		logoFlipper.setDisplayedChild(1);

		Message msg = Message.obtain();
		msg.what = 2;
		handler.sendMessageDelayed(msg, splashDelay);
	}

	@Override
	protected final int getBindFlags() {
		return 4113;
	}

	@Override
	protected final boolean shouldListenUpgrade() {
		return false;
	}

	@Override
	protected final boolean shouldListenShareActions() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_logo);

		PushService.startForCurrentArea(this);
		logoProvider = new StartPicProvider(this);
		startupChecker = new AppSettings(this);

		logoFlipper = (ViewFlipper) findViewById(R.id.vfLogo);
		dynamicLogoView = (ImageView) findViewById(R.id.ivDynamicLogo);

		// clear stale sticky broadcasts
		removeStickyBroadcast(new Intent("com.lordatec.upgrade.force"));
		removeStickyBroadcast(new Intent("com.lordatec.upgrade.unavailable"));
		removeStickyBroadcast(new Intent("com.lordatec.has.login.msg"));

		handler = new LogoHandler(this);

		// Clickable when outside the display period, or inside it with skipping allowed. For
		// example, in period with skip not allowed gives false.
		logoClickable = !logoProvider.isInDisplayPeriod()
				|| (logoProvider.isInDisplayPeriod() && logoProvider.isSkipAllowed());
		hasDynamicLogo = logoProvider.isInDisplayPeriod();
		if (hasDynamicLogo) {
			long dur = logoProvider.getDisplayDuration();
			// A duration of zero or less keeps the 3000 ms default.
			splashDelay = dur <= 0 ? splashDelay : dur;
			dynamicLogoView.setBackgroundDrawable(new BitmapDrawable(logoProvider
					.getCachedBitmap()));
			if (logoClickable)
				dynamicLogoView.setOnClickListener(new LogoClickListener(this));
		}

		// Only an in-period logo that cannot be skipped starts on child 1. Every other case starts
		// on child 0.
		if (logoClickable || !hasDynamicLogo) {
			if (!logoClickable)
				logoClickable = true;
			logoFlipper.setDisplayedChild(0);
		} else {
			logoFlipper.setDisplayedChild(1);
		}

		new ConfigUnzipTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the splash cannot be left with back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
