package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 用短信验证码绑定手机号（从个人资料进入） */
@RunWith(RobolectricTestRunner.class)
public class BindAccountJobTest {
	private FlyNaviServer server;
	private String phone;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
		phone = Jobs.newPhone();
		server.users.create(phone, "绑定者" + phone.substring(7), "secret1");
		Jobs.loggedIn(phone, "secret1");
	}

	@Test
	public void bindNewPhoneWithCode() {
		String newPhone = Jobs.newPhone();
		PersonalDetailActivity detail = Jobs.open(PersonalDetailActivity.class, new Intent());
		Jobs.click(detail, R.id.mobileLayout);
		BindAccountActivity bind = (BindAccountActivity) Jobs.next(BindAccountActivity.class);
		assertEquals(phone, Jobs.text(bind, R.id.etAccount));

		Jobs.type(bind, R.id.etAccount, newPhone);
		Jobs.click(bind, R.id.verificationCodeButton);
		Jobs.type(bind, R.id.etVerificationCode, server.users.sentCode(newPhone));
		Jobs.click(bind, R.id.submitButton);

		assertTrue(bind.isFinishing());
		assertEquals(bind.getString(R.string.req_bind_success), Jobs.toast());
		assertEquals(newPhone, server.users.find(newPhone).phone);
		AccountHelper accounts = AccountHelper.getInstance(bind);
		assertEquals(newPhone, accounts.getAccount().name);
		assertEquals(newPhone, accounts.getUserInfo().getMobile());
	}

	@Test
	public void wrongCodeIsRefused() {
		String newPhone = Jobs.newPhone();
		BindAccountActivity bind = Jobs.open(BindAccountActivity.class, new Intent());
		Jobs.type(bind, R.id.etAccount, newPhone);
		Jobs.click(bind, R.id.verificationCodeButton);
		Jobs.type(bind, R.id.etVerificationCode, "000000");
		Jobs.click(bind, R.id.submitButton);

		assertFalse(bind.isFinishing());
		assertEquals(bind.getString(R.string.bind_req_verification_code_error), Jobs.toast());
		assertEquals(phone, server.users.find(phone).phone);
	}
}
