package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.EditText;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.account.LoginService;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 修改密码（从个人资料进入）：新密码生效，原密码不再能登录 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordJobTest {
	private FlyNaviServer server;
	private String phone;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
		phone = Jobs.newPhone();
		server.users.create(phone, "改密码" + phone.substring(7), "oldpass1");
		Jobs.loggedIn(phone, "oldpass1");
	}

	@Test
	public void newPasswordReplacesTheOldOne() {
		PersonalDetailActivity detail = Jobs.open(PersonalDetailActivity.class, new Intent());
		Jobs.click(detail, R.id.modifyPasswordLayout);
		ModifyPasswordActivity modify = (ModifyPasswordActivity) Jobs.next(ModifyPasswordActivity.class);
		Jobs.type(modify, R.id.etNewPassword, "newpass1");
		Jobs.type(modify, R.id.etConfirmPassword, "newpass1");
		Jobs.click(modify, R.id.modifyPasswordButton);

		assertTrue(modify.isFinishing());
		assertEquals(modify.getString(R.string.modify_password_req_success), Jobs.toast());
		assertEquals("newpass1", AccountHelper.getInstance(modify).getPassword());
		LoginService login = new LoginService(modify);
		login.login(phone, "newpass1");
		try {
			login.login(phone, "oldpass1");
			fail("old password still logs in");
		} catch (LoginRequiredException expected) {
		}
	}

	@Test
	public void unequalConfirmationIsRefused() {
		ModifyPasswordActivity modify = Jobs.open(ModifyPasswordActivity.class, new Intent());
		Jobs.type(modify, R.id.etNewPassword, "newpass1");
		Jobs.type(modify, R.id.etConfirmPassword, "newpass2");
		Jobs.click(modify, R.id.modifyPasswordButton);

		assertFalse(modify.isFinishing());
		assertEquals(modify.getString(R.string.input_password_matching_new_error),
				((EditText) modify.findViewById(R.id.etConfirmPassword)).getError().toString());
		assertEquals("oldpass1", server.users.find(phone).password);
	}

	@Test
	public void refusalShowsThePasswordMessageForAPasswordAndTheBindMessageForABinding() {
		ModifyUserResponse refused = new ModifyUserResponse();
		refused.setErrorCode(2); // 服务器的 rm 2：密码错
		assertEquals(R.string.modify_password_req_password_error, refused.getErrorMessageRes(101));
		assertEquals(R.string.bind_req_password_error, refused.getErrorMessageRes(102));
	}
}
