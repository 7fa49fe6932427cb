package com.lordatec.flynavi.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.LoginResult;
import com.lordatec.flynavi.account.LoginService;
import com.lordatec.flynavi.exception.NoPermissionException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.SortableListItem;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Requests and rs codes against the replacement server that no screen test reaches. The other shapes go through the
 * job tests in activity/: geo form with GBK XML and live GET (SearchJobTest's suggestions), old stack XOR JSON
 * (MoreJobTest's upgrade), live POST JSON (MoreJobTest's feedback, FavoritesJobTest), multipart head image
 * (PersonalDetailJobTest), rs 8 renewal and rs 9 (SessionEndedJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
	private static int phones;
	private FlyNaviServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = TestServers.api();
		app = RuntimeEnvironment.getApplication();
	}

	/** A new server user, logged in through LoginService as LoginActivity does */
	private Users.User login() {
		Users.User u = server.users.create(String.valueOf(13600000000L + ++phones), "用户" + phones, "secret" + phones);
		LoginResult login = new LoginService(app).login(u.phone, u.password);
		AccountHelper.getInstance(app).removeAccount();
		AccountHelper.getInstance(app).addAccount(u.phone, u.password, login.userInfo, login.token);
		return u;
	}

	@Test
	public void oldStackGzipUploadMarksTheContactsWhoUseFlyNavi() throws Exception {
		login();
		Users.User friend = server.users.create("13612345678", "通讯录好友", "secret0");
		SortableListItem known = new SortableListItem();
		known.setTitle("老张");
		known.setSubtitle(friend.phone);
		SortableListItem unknown = new SortableListItem();
		unknown.setTitle("老李");
		unknown.setSubtitle("13000000000");
		new FavoriteListProvider(app).uploadContacts(new ArrayList<SortableListItem>(Arrays.asList(known, unknown)));
		assertEquals(friend.uuid, known.getDescription());
		assertEquals(SortableListItem.TYPE_ITEM, unknown.getGroup());
	}

	@Test(expected = NoPermissionException.class)
	public void blockedUserHasNoPermission() {
		login().blocked = true; // rs 10
		new RouteRecordProvider(app).uploadNaviRecord("用户", "天安门", "王府井", 600, 60, 1.4f);
	}

	@Test
	public void feedbackWithoutContentIsRefused() {
		try {
			new VerifyProvider(app).sendFeedback(" ", "13600000000");
			fail("empty feedback accepted");
		} catch (ServiceException e) {
			// rs 5: any code but 1 and 8 is a ServiceException
		}
	}
}
