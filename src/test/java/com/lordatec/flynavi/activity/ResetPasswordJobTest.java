package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.account.LoginActivity;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 凭短信验证码重设密码（从登录界面进入），之后用新密码登录 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {
	private FlyNaviServer server;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		String phone = Jobs.newPhone();
		server.users.create(phone, "忘密码" + phone.substring(7), "forgot1");
		LoginActivity login = Jobs.open(LoginActivity.class, new Intent());
		Jobs.click(login, R.id.tvLoginResetPassword);
		ResetPasswordActivity reset = (ResetPasswordActivity) Jobs.next(ResetPasswordActivity.class);

		fill(reset, phone, null, "newpass1");
		assertTrue(reset.isFinishing());
		assertEquals(reset.getString(R.string.reset_password_req_success), Jobs.toast());

		Jobs.type(login, R.id.etLoginAccount, phone);
		Jobs.type(login, R.id.etLoginPassword, "newpass1");
		Jobs.click(login, R.id.btnLogin);
		assertTrue(login.isFinishing());
		assertEquals(phone, AccountHelper.getInstance(login).getAccount().name);
	}

	@Test
	public void wrongCodeIsRefused() {
		String phone = Jobs.newPhone();
		server.users.create(phone, "错码" + phone.substring(7), "forgot1");
		ResetPasswordActivity reset = Jobs.open(ResetPasswordActivity.class, new Intent());
		fill(reset, phone, "000000", "newpass1");
		assertFalse(reset.isFinishing());
		assertEquals(reset.getString(R.string.reset_password_req_verification_code_error), Jobs.toast());
		assertEquals("forgot1", server.users.find(phone).password);
	}

	/** 输入账号、取验证码、输入验证码（code 为 null 时用服务器发出的）和新密码，提交 */
	private void fill(ResetPasswordActivity reset, String phone, String code, String password) {
		Jobs.type(reset, R.id.etAccount, phone);
		Jobs.click(reset, R.id.verificationCodeButton);
		Jobs.type(reset, R.id.etVerificationCode, code != null ? code : server.users.sentCode(phone));
		Jobs.type(reset, R.id.etPassword, password);
		Jobs.type(reset, R.id.etPasswordConfirm, password);
		Jobs.click(reset, R.id.submitButton);
	}
}
