package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** 更多：检查升级并下载新版本；意见反馈（空的不发送）。 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest {

	@Test
	public void upgradeOfferedByTheServerIsDownloaded() throws Exception {
		SocialJobs.loginNewUser("升级者");
		Application app = RuntimeEnvironment.getApplication();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.lytCheckUpgrade).performClick();
		Jobs.idle();
		Dialog offer = ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.btnDialogMsgConfirm).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		while (!UpgradeService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(app).getNextStartedService();
		}

		Robolectric.buildService(UpgradeService.class, service).create().startCommand(0, 1);
		Jobs.idle();
		File apk = new File(app.getFilesDir(), "flynavi-1.1.apk");
		assertTrue(apk.length() > 0);
		// 安装通知把私有目录里的包以 content:// 交给安装程序
		Notification install = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(19);
		Uri apkUri = shadowOf(install.contentIntent).getSavedIntent().getData();
		assertEquals("content", apkUri.getScheme());
		assertEquals(apk.length(), app.getContentResolver().openFileDescriptor(apkUri, "r").getStatSize());
	}

	@Test
	public void feedbackIsStoredByTheServerButNotWhenEmpty() throws Exception {
		SocialJobs.loginNewUser("反馈者");
		int before = TestServers.api().feedback().size();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.sendButton).performClick();
		Jobs.idle();
		assertEquals(before, TestServers.api().feedback().size());

		((EditText) feedback.findViewById(R.id.suggestionEditText)).setText("路况颜色再醒目些");
		feedback.findViewById(R.id.sendButton).performClick();
		Jobs.idle();
		assertEquals(before + 1, TestServers.api().feedback().size());
		assertTrue(TestServers.api().feedback().get(before).toString().contains("路况颜色再醒目些"));
	}

	@Test
	public void moreItemsOpenTheirPagesAndShareTheApp() throws Exception {
		SocialJobs.loginNewUser("逛更多的人");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.lytTrafficStatistics).performClick();
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAll)).getText().toString().endsWith("M"));

		more.findViewById(R.id.lytUseHelp).performClick();
		assertEquals(TutorialActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.findViewById(R.id.lytSoftwareCourse).performClick();
		CourseActivity course = Robolectric.buildActivity(CourseActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		assertTrue(((android.widget.ListView) course.findViewById(R.id.lvList)).getAdapter().getCount() > 0);

		more.findViewById(R.id.helpLayout).performClick();
		WebHelpActivity help = Robolectric.buildActivity(WebHelpActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		String page = shadowOf((WebView) help.findViewById(R.id.wvHelp)).getLastLoadedUrl();
		assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

		// 关于：免责声明与许可协议只读
		more.findViewById(R.id.lytAbout).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		about.findViewById(R.id.disclaimerView).performClick();
		assertEquals(DisclaimerActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		about.findViewById(R.id.serviceClauseView).performClick();
		LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, licence.findViewById(R.id.lytLButton).getVisibility());

		WXAPIFactory.wxAppInstalled = true;
		int sent = WXAPIFactory.SENT_REQUESTS.size();
		more.findViewById(R.id.shareToWeiChatFriendLayout).performClick();
		assertEquals(sent + 1, WXAPIFactory.SENT_REQUESTS.size());
	}
}
