package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.adapter.navi.NaviEngine;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.provider.FriendManager;
import com.lordatec.flynavi.provider.RouteQuery;
import com.lordatec.flynavi.provider.RouteReporter;
import com.lordatec.flynavi.service.BackgroundService;
import com.lordatec.flynavi.service.TBTService;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** 好友：搜索用户并加为好友；通讯录匹配；好友详情改备注和删除；好友的实时位置。 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

	@Test
	public void searchAUserAndAddHimFromHisDetail() throws Exception {
		Users.User me = SocialJobs.loginNewUser("我自己");
		Users.User wang = SocialJobs.newUser("搜索老王");
		// 还没有好友：好友面板只有提示行，点它添加好友
		InteractiveTravelActivityV2 map = Robolectric.buildActivity(InteractiveTravelActivityV2.class).setup().get();
		Jobs.idle();
		Intent add = tapTipsRow(map);
		assertEquals(FriendSearchActivity.class.getName(), add.getComponent().getClassName());
		FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class, add).setup().get();
		EditText keyword = (EditText) search.findViewById(R.id.etLFriendSearchContent);
		keyword.setText("  ");
		assertFalse(search.findViewById(R.id.ibLFriendSearchStart).isEnabled());

		keyword.setText("老王");
		search.findViewById(R.id.ibLFriendSearchStart).performClick();
		Jobs.idle();
		ListView list = (ListView) search.findViewById(R.id.lvLFriendSearchResult);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.ivVFriendSearchHead).performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());

		UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, detail).setup().get();
		Jobs.idle();
		assertEquals("搜索老王", ((android.widget.TextView) user.findViewById(R.id.tvLUserDetailName)).getText().toString());
		user.findViewById(R.id.lytLUserDetailAdd).performClick();
		Jobs.idle();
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
		Jobs.idle();
		assertTrue(dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.friend_detail_null)));

		FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("flynavi://friend?fid=" + li.uuid))).setup().get();
		Jobs.idle();
		assertEquals("详情老李", detail.nameText.getText().toString());
		detail.nameText.performClick();
		Dialog note = ShadowDialog.getLatestDialog();
		EditText alias = (EditText) ((ViewGroup) note.findViewById(R.id.flDialogMsgContent)).getChildAt(0);
		alias.setText("宋");
		note.findViewById(R.id.btnDialogMsgConfirm).performClick();
		assertTrue(alias.getError().toString().contains("不能少于4"));
		alias.setText("宋哥");
		note.findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		assertTrue(TestServers.api().users.find(me.uuid).data.get("friends").toString().contains("宋哥"));

		detail.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		assertFalse(TestServers.api().users.find(me.uuid).data.get("friends").toString().contains(li.uuid));
		assertTrue(detail.isFinishing());
	}

	/** 好友面板的列表，各行已排好 */
	private static ListView friendPanel(InteractiveTravelActivityV2 map) {
		ListView friends = (ListView) ((ViewGroup) ((ViewGroup) map.findViewById(R.id.layoutContainer)).getChildAt(0)).getChildAt(0);
		shadowOf(friends).populateItems();
		return friends;
	}

	/** 点好友面板的第一行（提示行），返回它打开的界面 */
	private static Intent tapTipsRow(InteractiveTravelActivityV2 map) {
		friendPanel(map).getChildAt(0).findViewById(R.id.tvVFreindAllName).performClick();
		return shadowOf(map).getNextStartedActivity();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.tvDialogMsgContent)).getText().toString();
	}

	@Test
	public void phoneContactsAreMatchedThenAddedOrInvitedBySms() throws Exception {
		Users.User me = SocialJobs.loginNewUser("通讯录我");
		Users.User zhao = SocialJobs.newUser("通讯录老赵");
		PhoneContacts.numbers = new String[] { zhao.phone, "13912345678" };
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
		search.findViewById(R.id.ibFriendSearchContact).performClick();
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(ContactAllActivity.class.getName(), open.getComponent().getClassName());
		ContactAllActivity contacts = Robolectric.buildActivity(ContactAllActivity.class, open).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		ListView list = (ListView) contacts.findViewById(R.id.lvLContactList);
		shadowOf(list).populateItems();
		Button add = null, invite = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tel = (TextView) list.getChildAt(i).findViewById(R.id.tvVContactAllTel);
			Button b = (Button) list.getChildAt(i).findViewById(R.id.btnVContactAllAdd);
			if (tel != null && zhao.phone.equals(tel.getText().toString())) {
				add = b;
			} else if (tel != null && "13912345678".equals(tel.getText().toString())) {
				invite = b;
			}
		}
		invite.performClick();
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Uri.parse("smsto:13912345678"), sms.getData());
		add.performClick();
		Jobs.idle();
		assertTrue(TestServers.api().users.find(me.uuid).data.get("friends").toString().contains(zhao.uuid));
	}

	@Test
	public void friendsLivePositionIsShownOnTheMap() throws Exception {
		SocialJobs.loginNewUser("开车的老周");
		// 老周的应用上报自己的位置（BackgroundService 的 RouteReporter 所用的 RouteQuery）
		RouteSettings navigating = new RouteSettings();
		navigating.setRouteId(1797552000123L); // 导航中的路线，ID 以时刻计
		new RouteQuery(RuntimeEnvironment.getApplication()).uploadLocation(new RTLocation(116.40, 39.91), navigating);
		Users.User zhou = TestServers.api().users.find(
				AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getRtUid());
		SocialJobs.loginNewUser("看位置的我");
		new FriendManager(RuntimeEnvironment.getApplication()).addFriendByAccount(zhou.uuid);

		final InteractiveTravelActivityV2 map = Robolectric.buildActivity(InteractiveTravelActivityV2.class).setup().get();
		Jobs.idle();
		ListView friends = friendPanel(map);
		View zhouRow = null;
		for (int i = 0; i < friends.getChildCount(); i++) {
			TextView name = (TextView) friends.getChildAt(i).findViewById(R.id.tvVFreindAllName);
			if (name != null && "开车的老周".equals(name.getText().toString())) {
				zhouRow = name;
			}
		}
		zhouRow.performClick();
		SocialJobs.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.friendOverlayAdapter.getCount() == 1;
			}
		});
		assertEquals(1797552000123L, new RouteQuery(map).queryFriendRoute(zhou.uuid, -1).getInfo().getRouteId());
		// 有好友时提示行在第一行，同样打开添加好友
		assertEquals(FriendSearchActivity.class.getName(), tapTipsRow(map).getComponent().getClassName());
	}

	@Test
	public void ownPositionIsReportedWhileTheFriendsMapRuns() throws Exception {
		Users.User me = SocialJobs.loginNewUser("报位置的我");
		ShadowLocationManager gps = NaviJobTest.prepare();
		for (Class<?> c : new Class<?>[] { NaviEngine.class, RouteReporter.class }) {
			Field instance = c.getDeclaredField("instance"); // 单例留着前一个测试的 Application
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Robolectric.buildService(TBTService.class).create();
		Robolectric.buildService(BackgroundService.class).create();
		Robolectric.buildActivity(InteractiveTravelActivityV2.class).setup();
		NaviJobTest.fix(gps, 116.3975d, 39.9087d);
		RouteReporter.getInstance(RuntimeEnvironment.getApplication()).reportRoute(); // 两分钟一次的上报
		String location = String.valueOf(me.data.get("location"));
		assertTrue(location, location.contains("116.3975") && location.contains("39.9087"));
	}

	/** 手机通讯录的替身：Phone.CONTENT_URI 查询给出这些号码 */
	public static class PhoneContacts extends ContentProvider {
		static String[] numbers;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			for (int i = 0; i < numbers.length; i++) {
				cursor.addRow(new Object[] { "联系人" + i, numbers[i] });
			}
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
