/*
 * Base class for the app's activities. onCreate reads the screen size, registers the exit receiver
 * and binds services; onDestroy undoes these steps. While the activity is in the foreground, a
 * receiver listens for account, upgrade and share broadcasts; it is registered in onResume and
 * removed in onPause. Subclasses provide releaseResources, which runs once, in onPause if the
 * activity is finishing and otherwise in onDestroy, tracked by the released flag. Volume keys
 * adjust the music stream.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.service.ServiceConnector;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.dialog.LoadingDialog;

public abstract class AbsActivity extends FragmentActivity {

	protected int screenWidth;

	protected int screenHeight;

	/**
	 * Dialog for the share and coupon prompts. Each new prompt dismisses the previous one, so at
	 * most one is shown.
	 */
	Dialog actionDialog;

	private AudioManager audioManager = null;

	// AsyncTask任务的加载对话框
	private LoadingDialog loadingDialog = null;

	/**
	 * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
	 * activity is in the foreground.
	 */
	private ActivityBroadcastReceiver activityReceiver = null;

	/**
	 * Lives from onCreate to onDestroy, so the exit broadcast reaches the activity even while it
	 * is paused.
	 */
	private FinishActivityReceiver finishReceiver = null;

	private InvalidSessionReceiver invalidSessionReceiver = null;

	Dialog upgradeDialog = null;
	Dialog loginInvalidDialog = null;

	/**
	 * Set once releaseResources has run in onPause, so that onDestroy does not run it a second
	 * time.
	 */
	private boolean released = false;


	protected ServiceConnector serviceConnector = null;

	/**
	 * Static with an explicit activity parameter so that receivers and listeners can call it. It
	 * dismisses any open prompt first, and the confirm listener is given the uri.
	 */
	static void showFlyShareDialog(AbsActivity activity, Uri uri) {
		if (activity.actionDialog != null) {
			activity.actionDialog.dismiss();
		}
		activity.actionDialog = MessageDialog.showWithMessageAndButtons(activity, activity.getString(R.string.fly_share_title),
				activity.getString(R.string.fly_share_dialog_msg), new FlyShareCancelListener(activity),
				new FlyShareConfirmListener(activity, uri),
				activity.getString(R.string.fly_share_cancel), activity.getString(R.string.fly_share_ok));
	}

	/**
	 * Same pattern as showFlyShareDialog, but the confirm listener is a coupon listener given the
	 * uri.
	 */
	static void showCouponDialog(AbsActivity activity, Uri uri) {
		if (activity.actionDialog != null) {
			activity.actionDialog.dismiss();
		}
		activity.actionDialog = MessageDialog.showWithMessageAndButtons(activity, activity.getString(R.string.receive_coupon_title),
				activity.getString(R.string.receive_coupon_msg), new CouponCancelListener(activity),
				new CouponConfirmListener(activity, uri),
				activity.getString(R.string.fly_share_cancel), activity.getString(R.string.fly_share_ok));
	}
	
	protected abstract void releaseResources();

	/**
	 * Always discards the current dialog and shows a new one that cannot be cancelled. The other
	 * variants reuse an existing dialog instead.
	 */
	public final void showLoading(String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(message);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	/**
	 * Reuses any existing dialog. Outside taps never cancel it; the back key cancels it only when
	 * cancelable is true, and then onCancelListener runs.
	 */
	public final void showLoading(String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(message);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(onCancelListener);
		loadingDialog.show();
	}

	/**
	 * The window flags make the dialog neither touchable nor focusable, so touches go to the
	 * window behind it. An existing dialog is reused as is, and the flags are applied to that
	 * instance.
	 */
	public final void showModalLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, (byte) 0);
		}
		loadingDialog.setMessage(message);
		loadingDialog.setCanceledOnTouchOutside(false);
		Window window = loadingDialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		loadingDialog.show();
	}

	/**
	 * Safe to call repeatedly; it does nothing when no dialog is showing.
	 */
	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected void onResume() {
		super.onResume();
		// A new receiver is created on every resume. The filter always holds the four account
		// actions, plus the upgrade and share actions when the two hooks below return true.
		activityReceiver = new ActivityBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordatec.personal.syn");
		filter.addAction("com.lordatec.personal.logining");
		filter.addAction("com.lordatec.personal.login.success");
		filter.addAction("com.lordatec.login.login.failed");

		if (shouldListenUpgrade()) {
			filter.addAction("com.lordatec.upgrade.force");
			filter.addAction("com.lordatec.upgrade.unavailable");
		}
		if (shouldListenShareActions()) {
			filter.addAction("com.lordatec.receiveFlyShare");
			filter.addAction("com.lordatec.receiveCoupon");
		}
	
		registerReceiver(activityReceiver, filter);
		
		// 标志页面为显示
		UserAction.getInstance(this).getUserAction().uaOnResume(this);

		
	}

	/**
	 * shouldListenUpgrade: 是否监听软件升级的广播。默认为真。子类希望不监听时可返回假来覆盖
	 */
	protected boolean shouldListenUpgrade() {
		return true;
	};

	/**
	 * Returns true by default; subclasses override it to return false and stop receiving the share
	 * and coupon broadcasts.
	 */
	protected boolean shouldListenShareActions() {
		return true;
	}

	/**
	 * Optional receiver for the invalid-session broadcast. Each call creates a new receiver and
	 * overwrites the field, and a subclass that calls this pairs it with
	 * unregisterInvalidSessionReceiver.
	 */
	protected final void registerInvalidSessionReceiver() {
		invalidSessionReceiver = new InvalidSessionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordatec.exit.invalid.session");
		registerReceiver(invalidSessionReceiver, filter);
	}

	protected final void unregisterInvalidSessionReceiver() {
		if (invalidSessionReceiver != null) {
			unregisterReceiver(invalidSessionReceiver);
		}
	}

	/**
	 * Hides the keyboard only when some view has focus; otherwise it does nothing.
	 */
	protected final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		finishReceiver = new FinishActivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordatec.exit");
		registerReceiver(finishReceiver, filter);
		
		// Binds the services selected by getBindFlags, which subclasses may override; onDestroy
		// unbinds them.
		serviceConnector = new ServiceConnector();
		serviceConnector.bindServices(this, this.getBindFlags());
	}

	/**
	 * Default set of service flags; override to bind a different set.
	 */
	protected int getBindFlags() {
		// flags of the services bound by default
		return 4369;
	}

	protected void onDestroy() {

		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
		// releaseResources runs here only if onPause did not already run it, that is, when the
		// activity was not finishing at the time it paused.
		if (!released) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			releaseResources();
		}
		this.serviceConnector.unbindServices(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Each volume key moves the music stream one step with sound feedback. The event still
		// goes to super afterwards, so default handling also runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		
		if (activityReceiver != null) {
			unregisterReceiver(activityReceiver);
		}
		// isFinishing means the activity will not come back, so resources are released here while
		// its window still exists.
		if (isFinishing()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			releaseResources();
			released = true;
		}
		
		// 标志页面为隐藏
		UserAction.getInstance(this).getUserAction().uaOnPause(this);
		super.onPause();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Drops repeats of a held MENU key, so only the first press is delivered.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * When this activity is embedded in a parent activity, the parent is finished instead of this
	 * one.
	 */
	public void onReturnClick(View view) {
		Activity parent = getParent();
		if (parent != null) {
			parent.finish();
		} else {
			finish();
		}
	};

	/**
	 * The content view must already be set and must contain tvTitle; otherwise findViewById
	 * returns null and this throws.
	 */
	protected final void setTitleText(String content) {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(content);
	}
	

}
