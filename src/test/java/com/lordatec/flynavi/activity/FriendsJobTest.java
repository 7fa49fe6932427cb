package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.provider.FriendManager;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 好友：搜索用户并加为好友；通讯录匹配；好友详情改备注和删除；好友的实时位置。 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

	@Test
	public void searchAUserAndAddHimFromHisDetail() throws Exception {
		Users.User me = SocialJobs.loginNewUser("我自己");
		Users.User wang = SocialJobs.newUser("搜索老王");
		FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
		EditText keyword = (EditText) search.findViewById(R.id.etLFriendSearchContent);
		keyword.setText("  ");
		assertFalse(search.findViewById(R.id.ibLFriendSearchStart).isEnabled());

		keyword.setText("老王");
		search.findViewById(R.id.ibLFriendSearchStart).performClick();
		SocialJobs.idle();
		ListView list = (ListView) search.findViewById(R.id.lvLFriendSearchResult);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.ivVFriendSearchHead).performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());

		UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, detail).setup().get();
		SocialJobs.idle();
		assertEquals("搜索老王", ((android.widget.TextView) user.findViewById(R.id.tvLUserDetailName)).getText().toString());
		user.findViewById(R.id.lytLUserDetailAdd).performClick();
		SocialJobs.idle();
		assertTrue(TestServers.api().users.find(me.uuid).data.toString().contains(wang.uuid));
	}

	@Test
	public void friendFromALinkGetsAnAliasAndIsDeleted() throws Exception {
		Users.User me = SocialJobs.loginNewUser("详情我");
		Users.User li = SocialJobs.newUser("详情老李");
		Users.User stranger = SocialJobs.newUser("详情路人");
		new FriendManager(RuntimeEnvironment.getApplication()).addFriendByAccount(li.uuid);

		// 不是好友的链接：提示找不到好友
		Robolectric.buildActivity(FriendDetailActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("flynavi://friend?fid=" + stranger.uuid))).setup();
		SocialJobs.idle();
		assertTrue(dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.friend_detail_null)));

		FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("flynavi://friend?fid=" + li.uuid))).setup().get();
		SocialJobs.idle();
		assertEquals("详情老李", detail.nameText.getText().toString());
		detail.nameText.performClick();
		Dialog note = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) note.findViewById(R.id.flDialogMsgContent)).getChildAt(0)).setText("老李同学");
		note.findViewById(R.id.btnDialogMsgConfirm).performClick();
		SocialJobs.idle();
		assertTrue(TestServers.api().users.find(me.uuid).data.get("friends").toString().contains("老李同学"));

		detail.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		SocialJobs.idle();
		assertFalse(TestServers.api().users.find(me.uuid).data.get("friends").toString().contains(li.uuid));
		assertTrue(detail.isFinishing());
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.tvDialogMsgContent)).getText().toString();
	}
}
