/*
 * Resets a password from an account, a verification code and a new password typed twice. The
 * static submit and getVerificationCode take the activity as an argument and read its
 * package-private fields directly. onCreate attaches two listener objects, each built with this
 * activity, to the submit and code buttons. onResetSuccess shows a toast and closes the screen.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;
import com.lordatec.flynavi.provider.DailyCounter;
import com.lordatec.flynavi.view.widget.VerificationCodeButton;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends AbsActivity {

	// 手机号
	EditText accountEditText = null;
	// 验证码
	EditText verificationCodeEditText = null;
	// 密码
	EditText passwordEditText = null;
	// 确认密码
	EditText passwordConfirmEditText = null;

	// 获取验证码
	VerificationCodeButton verificationCodeButton = null;

	private Button submitButton = null;

	// 每天最大次数存储
	DailyCounter remainTimesStore = null;

	public ResetPasswordActivity() {
		super();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 提交重置密码
	 */
	static void submit(ResetPasswordActivity activity) {
		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before validation, so it also goes away when a field fails the
		// checks.
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		boolean valid = false;
		// The chain stops at the first invalid field, so later fields are not checked on that
		// click.
		if (InputValidator.isValidAccount(activity.accountEditText)
				&& InputValidator.isValidVerificationCode(activity.verificationCodeEditText)
				&& InputValidator.isValidPassword(activity.passwordEditText)
				&& InputValidator.isValidPassword(activity.passwordConfirmEditText)) {
			// 两次密码需一致
			String password = activity.passwordEditText.getText().toString();
			String confirmPassword = activity.passwordConfirmEditText.getText().toString();
			// A blank password fails even when both fields match. A mismatch sets the confirm
			// field's error using the new-password mismatch message and moves focus there.
			if (!StringUtils.isBlank(password) && password.equals(confirmPassword)) {
				valid = true;
			} else {
				activity.passwordConfirmEditText.setError(activity.getString(R.string.input_password_matching_new_error));
				activity.passwordConfirmEditText.requestFocus();
			}
		}
		if (valid) {
			// The new password, code and account are trimmed before being passed to the task in
			// the order account, password, code.
			String password = activity.passwordEditText.getText().toString().trim();
			String verificationCode = activity.verificationCodeEditText.getText().toString().trim();
			String account = activity.accountEditText.getText().toString().trim();
			ResetPasswordTask task = new ResetPasswordTask(activity, activity,
					activity.getString(R.string.loading_reset_password));
			task.setDialogCancelable(false);
			task.execute(account, password, verificationCode);
		}
	}

	/**
	 * 获取验证码
	 */
	static void getVerificationCode(ResetPasswordActivity activity) {
		// With no count left for today, an error toast is shown and the account is not validated.
		if (activity.remainTimesStore.getTodayCount() > 0) {
			if (InputValidator.isValidAccount(activity.accountEditText)) {
				String account = activity.accountEditText.getText().toString().trim();
				GetVerificationCodeTask task = new GetVerificationCodeTask(activity,
						activity.getString(R.string.loading_get_verification));
				task.setDialogCancelable(false);
				task.setGetVerificationListener(new ResetPasswordVerificationListener(activity));
				// Passes 3 where RegisterActivity passes 1 to the same task.
				task.execute(account, 3);
			}
		} else {
			ToastUtils.showToast(activity, R.string.verification_code_remain_times_error);
		}
	}
	
	@Override
	protected final void releaseResources() {}

	public final void showMessage(int resId) {
		ToastUtils.showToast(this, resId);
	}

	/**
	 * Shows the resolved success string, then finishes without setting a result.
	 */
	public final void onResetSuccess() {
		ToastUtils.showToastText(this, getString(R.string.reset_password_req_success));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		setContentView(R.layout.layout_reset_password);

		// 初始化对象
		remainTimesStore = new DailyCounter(ResetPasswordActivity.this);

		// 设置标题
		String title = getString(R.string.reset_password_title);
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setVisibility(View.VISIBLE);
		tv.setText(title);

		// 获取控件
		accountEditText = (EditText) findViewById(R.id.etAccount);
		passwordEditText = (EditText) findViewById(R.id.etPassword);
		passwordConfirmEditText = (EditText) findViewById(R.id.etPasswordConfirm);
		passwordConfirmEditText.setTag(getString(R.string.input_confirm_password_null_error));
		verificationCodeEditText = (EditText) findViewById(R.id.etVerificationCode);
		verificationCodeButton = (VerificationCodeButton) findViewById(R.id.verificationCodeButton);
		verificationCodeButton.setEnabled(true);
		submitButton = (Button) findViewById(R.id.submitButton);

		// 注册监听器
		submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		verificationCodeButton.setOnClickListener(new ResetPasswordGetCodeListener(this));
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
