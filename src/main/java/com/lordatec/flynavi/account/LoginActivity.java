package com.lordatec.flynavi.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.AbsActivity;
import com.lordatec.flynavi.activity.RegisterActivity;
import com.lordatec.flynavi.activity.ResetPasswordActivity;
import com.lordatec.flynavi.common.util.InputValidator;

/**
 * 登录：账号（手机号或邮箱）和密码，可转到注册、找回密码
 */
public class LoginActivity extends AbsActivity implements View.OnClickListener {

	/** 由登录错误（密码已修改、会话失效）打开时带入原账号 */
	private static final String EXTRA_MODE = "mode";

	LoginService loginService;
	AccountHelper accountHelper;
	String userName;
	String password;

	private EditText accountEdit;
	private EditText passwordEdit;

	public static void start(Context context) {
		start(context, 0);
	}

	public static void start(Context context, int mode) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(EXTRA_MODE, mode);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 开始登录（在后台线程执行）：通知各界面，移除旧账号，登录成功后再加入新账号 */
	static void onLoginStarted(LoginActivity activity) {
		activity.sendBroadcast(new Intent("com.lordatec.personal.logining"));
		activity.accountHelper.removeAccount();
	}

	/** 登录成功：通知各界面并返回 */
	static void onLoginSuccess(LoginActivity activity) {
		activity.sendBroadcast(new Intent("com.lordatec.personal.login.success"));
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		setTitleText(getString(R.string.login_title));

		loginService = new LoginService(this);
		accountHelper = AccountHelper.getInstance(this);
		accountEdit = (EditText) findViewById(R.id.etLoginAccount);
		passwordEdit = (EditText) findViewById(R.id.etLoginPassword);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.tvLoginRegister).setOnClickListener(this);
		findViewById(R.id.tvLoginResetPassword).setOnClickListener(this);

		Account account = accountHelper.getAccount();
		if (getIntent().getIntExtra(EXTRA_MODE, 0) != 0 && account != null) {
			accountEdit.setText(account.name);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功时已加入账号
		if (requestCode == 1 && resultCode == RESULT_OK) {
			onLoginSuccess(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			if (InputValidator.isValidAccount(accountEdit) && InputValidator.isValidPassword(passwordEdit)) {
				hideKeyboard();
				userName = accountEdit.getText().toString().trim();
				password = passwordEdit.getText().toString();
				LoginTask task = new LoginTask(this, this, getString(R.string.loading_login));
				task.setDialogCancelable(false);
				task.execute(new String[] { userName, password });
			}
			break;
		case R.id.tvLoginRegister:
			RegisterActivity.start(this);
			break;
		case R.id.tvLoginResetPassword:
			ResetPasswordActivity.start(this);
			break;
		default:
			break;
		}
	}
}
