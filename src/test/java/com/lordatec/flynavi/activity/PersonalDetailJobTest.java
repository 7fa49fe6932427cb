package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;
import com.lordatec.flynavi.stubs.server.Users;
import com.lordatec.flynavi.view.widget.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** 修改个人资料（从我的微路的头像进入）：昵称、性别、生日、省市、头像 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailJobTest {
	private FlyNaviServer server;
	private String phone;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
		phone = Jobs.newPhone();
		server.users.create(phone, "旧名" + phone.substring(7), "secret1");
		Jobs.loggedIn(phone, "secret1");
	}

	@Test
	public void editProfileAndHeadImage() throws Exception {
		ActivityController<WeiluActivity> weilu = Robolectric.buildActivity(WeiluActivity.class).setup();
		Jobs.click(weilu.get(), R.id.ivWeiluHead);
		PersonalDetailActivity detail = (PersonalDetailActivity) Jobs.next(PersonalDetailActivity.class);
		String nick = "新名" + phone.substring(7);

		Jobs.click(detail, R.id.nameTextView);
		Dialog nameDialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) nameDialog.findViewById(R.id.flDialogMsgContent)).getChildAt(0)).setText(nick);
		nameDialog.findViewById(R.id.btnDialogMsgConfirm).performClick();
		detail.findViewById(R.id.femaleRadioButton).performClick();

		Jobs.click(detail, R.id.birthdayLayout);
		Dialog dateDialog = ShadowDialog.getLatestDialog();
		ViewGroup date = (ViewGroup) dateDialog.findViewById(R.id.vDatePicker);
		((WheelView) date.getChildAt(0)).setCurrentItem(1985 - 1900);
		((WheelView) date.getChildAt(1)).setCurrentItem(5);
		((WheelView) date.getChildAt(2)).setCurrentItem(14);
		dateDialog.findViewById(R.id.btnOk).performClick();

		Jobs.click(detail, R.id.locationLayout);
		Dialog placeDialog = ShadowDialog.getLatestDialog();
		((WheelView) placeDialog.findViewById(R.id.vProvince)).setCurrentItem(1);
		placeDialog.findViewById(R.id.btnOk).performClick();
		String[] place = Jobs.text(detail, R.id.locationTextView).split("-");

		pickHeadImage(detail);
		Jobs.click(detail, R.id.saveButton);

		assertEquals(detail.getString(R.string.personal_detail_modify_success), Jobs.toast());
		Users.User user = server.users.find(phone);
		assertEquals(nick, user.nickName);
		assertEquals("2", user.sex);
		Calendar birthday = Calendar.getInstance();
		birthday.setTimeInMillis(user.birthday);
		assertEquals(1985, birthday.get(Calendar.YEAR));
		assertEquals(Calendar.JUNE, birthday.get(Calendar.MONTH));
		assertEquals(15, birthday.get(Calendar.DAY_OF_MONTH));
		assertEquals(place[0], user.province);
		assertEquals(place[1], user.city);
		assertNotNull(user.headBigUrl);
		assertEquals(user.headBigUrl, AccountHelper.getInstance(detail).getUserInfo().getBigHeadImgUrl());

		detail.finish();
		weilu.pause().resume();
		assertEquals(nick, Jobs.text(weilu.get(), R.id.tvWeiluUserName));
		assertEquals(user.headBigUrl, ((NetworkImageView) weilu.get().findViewById(R.id.ivWeiluHead)).getImageURL());
	}

	@Test
	public void takenNicknameIsRefused() {
		server.users.create(Jobs.newPhone(), "别人的名字", "secret1");
		PersonalDetailActivity detail = Jobs.open(PersonalDetailActivity.class, new Intent());
		Jobs.click(detail, R.id.nameTextView);
		Dialog nameDialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) nameDialog.findViewById(R.id.flDialogMsgContent)).getChildAt(0)).setText("别人的名字");
		nameDialog.findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.click(detail, R.id.saveButton);

		assertEquals(detail.getString(R.string.modify_user_req_nike_name_exist_error), Jobs.toast());
		assertFalse("别人的名字".equals(server.users.find(phone).nickName));
	}

	/** 头像菜单“从相册选择”：相册给出一张图片，裁剪程序写出裁剪结果 */
	private static void pickHeadImage(PersonalDetailActivity detail) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "gallery";
		gallery.activityInfo.name = "Gallery";
		shadowOf(detail.getPackageManager()).addResolveInfoForIntent(pick, gallery);

		Jobs.click(detail, R.id.headerImageView);
		ShadowDialog.getLatestDialog().findViewById(R.id.item_select_from_gallery).performClick();
		ShadowActivity shadow = shadowOf(detail);
		ShadowActivity.IntentForResult picked = shadow.getNextStartedActivityForResult();
		File picture = new File(detail.getCacheDir(), "picture.jpg");
		writeJpeg(picture);
		shadow.receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(new File(output.getPath()));
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
	}

	private static void writeJpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
