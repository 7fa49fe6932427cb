/*
 * Countdown callback for the tutorial screen. When the countdown finishes it always closes the
 * screen; in mode 1 it first clears the stored license and opens the license screen.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.view.widget.CountdownCallback;

final class TutorialListener implements CountdownCallback {

	final TutorialActivity activity;

	TutorialListener(TutorialActivity activity) {
		super();
		this.activity = activity;
	}

	// Constructor used by the enclosing activity.
	TutorialListener(TutorialActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onStart() {
		if (this.activity.mode == 1) {
			this.activity.gestureScroller.getChildCount();
		}
	}

	@Override
	public final void onFinish() {
		if (this.activity.mode == 1) {
			AppSettings setting = new AppSettings(this.activity);
			setting.clearLicense();
			LicenseActivity.startRequiredLicense(this.activity);
		}
		this.activity.finish();
	}
}
