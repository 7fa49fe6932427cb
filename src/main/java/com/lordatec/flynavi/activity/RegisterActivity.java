/*
 * Collects a nickname, mobile number, verification code and a password typed twice, and drives two
 * network tasks from one click handler. The code button starts GetVerificationCodeTask only while
 * the DailyCounter still has a count for today and the mobile number validates. The register
 * button validates every field and checks that the passwords match before running RegisterTask.
 * onRegisterResult stores the new account through AccountHelper and returns RESULT_OK to the
 * activity that called start.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.http.api.RegisterParams;
import com.lordatec.flynavi.common.net.response.RegisterResponse;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;
import com.lordatec.flynavi.provider.DailyCounter;
import com.lordatec.flynavi.view.widget.VerificationCodeButton;

public class RegisterActivity extends AbsActivity implements View.OnClickListener {

	private EditText nickNameEditText = null;
	// 手机号
	private EditText mobileEditText = null;
	// 验证码
	private EditText verificationCodeEditText = null;
	// 密码
	private EditText passwordEditText = null;
	// 确认密码
	private EditText passwordConfirmEditText = null;

	// 获取验证码
	VerificationCodeButton verificationCodeButton = null;

	// 剩余次数存储
	private DailyCounter remainTimesStore = null;
	// 注册
	private Button registButton = null;

	public RegisterActivity() {
		super();
	}

	/**
	 * Uses request code 1, so the caller's onActivityResult sees that code together with RESULT_OK
	 * after a successful registration.
	 */
	public static void start(Activity activty) {
		Intent intent = new Intent(activty, RegisterActivity.class);
		activty.startActivityForResult(intent, 1);
	}
	
	@Override
	protected final void releaseResources() {}

	public final void showMessage(int resId) {
		ToastUtils.showToast(this, resId);
	}

	/**
	 * 注册结果
	 */
	public final void onRegisterResult(RegisterResponse response) {
		String mobile = mobileEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		AccountHelper.getInstance(this).addAccount(mobile, password,
				response.getUserInfo(), response.getMessage());

		ToastUtils.showToast(this, R.string.regist_req_success);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 点击操作
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verificationCodeButton:// 获取验证码
			// A count of zero or below for today shows the remaining-times error instead of
			// sending. The mobile check runs only when a count remains.
			if (remainTimesStore.getTodayCount() > 0) {
				if (InputValidator.isValidMobile(mobileEditText)) {
					String mobile = mobileEditText.getText().toString().trim();
					final GetVerificationCodeTask task = new GetVerificationCodeTask(
							this, getString(R.string.loading_get_verification));
					task.setDialogCancelable(false);
					task.setGetVerificationListener(new RegisterVerificationListener(this));
					// The second argument, 1, is passed through to the task as is;
					// ResetPasswordActivity passes 3 to the same task.
					task.execute(mobile, 1);
				}
			} else {
				ToastUtils.showToast(this,
						R.string.verification_code_remain_times_error);
			}

			break;
		case R.id.registBottom:// 注册
			boolean valid = false;
			// The && chain stops at the first invalid field, so later fields are not checked on
			// that click.
			if (InputValidator.isValidNickName(nickNameEditText)
					&& InputValidator.isValidMobile(mobileEditText)
					&& InputValidator.isValidVerificationCode(verificationCodeEditText)
					&& InputValidator.isValidPassword(passwordEditText)
					&& InputValidator.isValidPassword(passwordConfirmEditText)) {
				// 两次密码需一致
				String password = passwordEditText.getText().toString();
				String confirmPassword = passwordConfirmEditText.getText().toString();
				// A blank password fails here even when both fields match. A mismatch marks the
				// confirm field with an error and moves focus to it.
				if (!StringUtils.isBlank(password) && password.equals(confirmPassword)) {
					valid = true;
				} else {
					passwordConfirmEditText.setError(getString(R.string.input_password_matching_error));
					passwordConfirmEditText.requestFocus();
				}
			}
			if (valid) {
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus is null when no view holds focus; in that case hiding the
				// keyboard is skipped.
				if (getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// 请求参数
				RegisterParams params = new RegisterParams();
				// The nickname and verification code are trimmed; the mobile and password are sent
				// exactly as typed.
				params.setNickName(nickNameEditText.getText().toString()
						.trim());
				params.setMobile(mobileEditText.getText().toString());
				params.setPassword(passwordEditText.getText().toString());
				params.setVerificationCode(verificationCodeEditText.getText()
						.toString().trim());

				RegisterTask task = new RegisterTask(this, this,
						getString(R.string.loading_regist));
				// A non-cancelable dialog keeps the user on this screen until the task finishes.
				task.setDialogCancelable(false);
				task.execute(params);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		setContentView(R.layout.layout_regist);

		// 初始化对象
		remainTimesStore = new DailyCounter(this);

		// 设置标题
		String title = getString(R.string.regist_title);
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setVisibility(View.VISIBLE);
		tv.setText(title);

		// 获取控件
		nickNameEditText = (EditText) findViewById(R.id.nickNameEditText);
		mobileEditText = (EditText) findViewById(R.id.mobileEditText);
		verificationCodeEditText = (EditText) findViewById(R.id.verificationCodeEditText);
		passwordEditText = (EditText) findViewById(R.id.passwordEditText);
		passwordConfirmEditText = (EditText) findViewById(R.id.passwordConfirmEditText);
		passwordConfirmEditText.setTag(getString(R.string.input_confirm_password_null_error));
		verificationCodeButton = (VerificationCodeButton) findViewById(R.id.verificationCodeButton);
		verificationCodeButton.setEnabled(true);
		registButton = (Button) findViewById(R.id.registBottom);

		// 注册监听器
		verificationCodeButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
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
