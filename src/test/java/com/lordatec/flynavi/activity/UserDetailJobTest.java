package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 查看别的用户的资料：从应用内打开，或经带 fid 的 VIEW 链接打开 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailJobTest {
	private FlyNaviServer server;
	private Users.User other;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
		String phone = Jobs.newPhone();
		server.users.create(phone, "看者" + phone.substring(7), "secret1");
		Jobs.loggedIn(phone, "secret1");
		String otherPhone = Jobs.newPhone();
		other = server.users.create(otherPhone, "别人" + otherPhone.substring(7), "secret2");
		other.grade = 2;
		other.headBigUrl = server.fileUrl("head.jpg");
	}

	@Test
	public void showsAnotherUsersProfile() {
		WeiluActivity weilu = Jobs.open(WeiluActivity.class, new Intent());
		UserDetailActivity.start(weilu, 1, other.uuid);
		assertShown((UserDetailActivity) Jobs.next(UserDetailActivity.class));
	}

	@Test
	public void opensFromViewLinkWithFid() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flynavi://user?fid=" + other.uuid));
		assertShown(Jobs.open(UserDetailActivity.class, link));
	}

	@Test
	public void unknownUserShowsError() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flynavi://user?fid=nobody"));
		UserDetailActivity detail = Jobs.open(UserDetailActivity.class, link);
		assertEquals(detail.getString(R.string.user_get_error), Jobs.toast());
		assertEquals("", Jobs.text(detail, R.id.tvLUserDetailName));
	}

	private void assertShown(UserDetailActivity detail) {
		assertEquals(other.nickName, Jobs.text(detail, R.id.tvLUserDetailName));
		ImageView level = (ImageView) detail.findViewById(R.id.ivLUserDetailLevel);
		assertEquals(View.VISIBLE, level.getVisibility());
		assertNotNull(level.getDrawable());
		assertEquals(other.headBigUrl, ((NetworkImageView) detail.findViewById(R.id.ivLUserDetailHead)).getImageURL());
	}
}
