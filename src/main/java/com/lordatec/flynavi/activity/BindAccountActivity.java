/*
 * Binds a mobile number to the account through a verification code. The phone field is prefilled
 * from the stored user info, and clicks on the code and submit buttons go to separate listener
 * objects. requestVerificationCode runs GetVerificationCodeTask only while today's counter is
 * above zero and the number is valid. submitBind runs BindAccountTask with the number and the
 * trimmed code. A session-invalidation receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;
import com.lordatec.flynavi.provider.DailyCounter;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.view.widget.VerificationCodeButton;

public class BindAccountActivity extends AbsActivity {

	EditText phoneInput = null;
	EditText codeInput = null;
	VerificationCodeButton codeButton = null;

	DailyCounter verificationProvider = null;

	private Button submitButton = null;

	public static void start(Activity act) {
		Intent i = new Intent(act, BindAccountActivity.class);
		act.startActivity(i);
	}

	/**
	 * The keyboard is hidden before validation. Because && short-circuits, the code is checked
	 * only after the phone number passes, and the task starts only when both checks pass.
	 */
	static void submitBind(BindAccountActivity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (activity.validateInputs() && InputValidator.isValidVerificationCode(activity.codeInput)) {
			String code = activity.codeInput.getText().toString().trim();
			new BindAccountTask(activity, activity, activity.getString(R.string.loading_bind))
					.execute(new String[]{activity.phoneInput.getText().toString(), code});
		}
	}

	static void requestVerificationCode(BindAccountActivity activity) {
		// A count of zero or below shows the remaining-times error and sends nothing. Otherwise
		// the number must pass validateInputs before its trimmed value is sent.
		if (activity.verificationProvider.getTodayCount() > 0) {
			if (activity.validateInputs()) {
				String phoneNumber = activity.phoneInput.getText().toString().trim();
				GetVerificationCodeTask task = new GetVerificationCodeTask(activity,
						activity.getString(R.string.loading_get_verification));
				task.setDialogCancelable(false);
				task.setGetVerificationListener(new BindVerificationListener(activity));
				task.execute(phoneNumber, Integer.valueOf(2));
			}
		} else {
			ToastUtils.showToast(activity, R.string.verification_code_remain_times_error);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bind_account);
		verificationProvider = new DailyCounter(this);
		phoneInput = (EditText) findViewById(R.id.etAccount);
		codeInput = (EditText) findViewById(R.id.etVerificationCode);
		codeButton = (VerificationCodeButton) findViewById(R.id.verificationCodeButton);
		// The button starts enabled, so a code can be requested right away.
		codeButton.setEnabled(true);
		submitButton = (Button) findViewById(R.id.submitButton);

		UserInfo user = AccountHelper.getInstance(this).getUserInfo();

		String title = this.getString(R.string.binding_mobile_title);
		TextView titleView = (TextView) this.findViewById(R.id.tvTitle);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);

		phoneInput.setHint(R.string.bind_input_phone);
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		String phoneNumber = "";
		// Without a logged-in user the phone field starts empty.
		if (user != null) {
			phoneNumber = user.getMobile();
		}
		phoneInput.setText(phoneNumber);

		VerificationCodeClickListener codeClickListener = new VerificationCodeClickListener(
				this);
		codeButton.setOnClickListener(codeClickListener);

		submitButton.setOnClickListener(new BindAccountClickListener(this));

		// Paired with the unregister call in onDestroy.
		registerInvalidSessionReceiver();
	}

	/**
	 * Hides the keyboard and returns whether the phone field holds a valid mobile number. The code
	 * field is not checked here.
	 */
	final boolean validateInputs() {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		boolean isValid = InputValidator.isValidMobile(phoneInput);

		return isValid;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterInvalidSessionReceiver();
		super.onDestroy();
	}

	@Override
	protected final void releaseResources() {
	}

	/**
	 * Fetches the service phone number from the message templates and hands it to ACTION_VIEW as a
	 * tel: URI.
	 */
	public void onSevicePhoneClick(View view) {
		final String servicePhoneNumber = new NavigationHelper(this)
				.getUrlTemplate(MessageTemplate.ServicePhone);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("tel:" + servicePhoneNumber));
		startActivity(intent);
	}

	public final void showToast(int resId) {
		ToastUtils.showToast(this, resId);
	}

	/**
	 * Shows the success toast and closes the screen.
	 */
	public final void onBindSuccess() {
		ToastUtils.showToast(this, R.string.req_bind_success);
		finish();
	}
}
