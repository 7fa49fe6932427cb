package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.model.POI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** 分享地点：短信和微信发出带链接的分享；收到的链接经对话框打开地图。 */
@RunWith(RobolectricTestRunner.class)
public class SharingJobTest {

	@Test
	public void placeIsSharedBySmsAndWeChatAndTheLinkOpensTheMap() throws Exception {
		SocialJobs.loginNewUser("分享者");
		Application app = RuntimeEnvironment.getApplication();
		POI place = new POI(116.397, 39.908);
		place.setTitle("天安门");
		place.setSnippet("东长安街");
		Intent start = new Intent(app, FlyShareActivity.class).putExtra("poi", place);
		FlyShareActivity share = Robolectric.buildActivity(FlyShareActivity.class, start).setup().get();

		// 名称为空时不分享
		EditText title = (EditText) share.findViewById(R.id.etTite);
		title.setText("");
		share.findViewById(R.id.ibSms).performClick();
		Jobs.idle();
		assertNotNull(title.getError());
		assertNull(shadowOf(app).getNextStartedActivity());

		title.setText("天安门");
		share.findViewById(R.id.ibSms).performClick();
		Jobs.idle();
		String sms = shadowOf(app).getNextStartedActivity().getStringExtra("sms_body");
		String link = sms.substring(sms.indexOf("http://"));
		assertTrue(link, link.startsWith("http://" + TestServers.api().getHost()));

		WXAPIFactory.wxAppInstalled = true;
		share.findViewById(R.id.ibWeixin).performClick();
		Jobs.idle();
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
		assertTrue(((WXTextObject) sent.message.mediaObject).text.contains("天安门"));

		// 收到的链接：打开后正在运行的界面弹出对话框，确认后在地图上显示
		InputStream in = new URL(link).openStream();
		Uri received = Uri.parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		Robolectric.buildActivity(ReceiveFlyShareActivity.class, new Intent(Intent.ACTION_VIEW, received)).setup();
		Jobs.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		Intent map = shadowOf(app).getNextStartedActivity();
		while (map != null && !MainMapActivityV2.class.getName().equals(map.getComponent().getClassName())) {
			map = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(received, map.getParcelableExtra("Uri"));
	}

	@Test
	public void weiboIsAuthorisedOnceThenPostsButNotTheSameTextTwice() throws Exception {
		SocialJobs.loginNewUser("发微博的人");
		Application app = RuntimeEnvironment.getApplication();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		WeiboShareActivity.start(host, "在飞路导航上看到长安街畅通");
		WeiboShareActivity share = Robolectric.buildActivity(WeiboShareActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		share.findViewById(R.id.submitButton).performClick();
		Intent auth = shadowOf(share).getNextStartedActivityForResult().intent;
		WeiboAuthActivity authorise = Robolectric.buildActivity(WeiboAuthActivity.class, auth).setup().get();

		// 授权页（微博替代者）把浏览器转回 redirect_uri，网页客户端从中取令牌
		WebView web = (WebView) authorise.findViewById(R.id.wvWeiboAuth);
		InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		String back = page.substring(page.indexOf("url=") + 4, page.indexOf('"', page.indexOf("url=")));
		shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
		assertTrue(authorise.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(authorise).getResultCode());

		share.findViewById(R.id.submitButton).performClick();
		Jobs.idle();
		assertTrue(TestServers.api().weiboStatuses().contains("在飞路导航上看到长安街畅通"));
		assertTrue(share.isFinishing());

		WeiboShareActivity again = Robolectric.buildActivity(WeiboShareActivity.class, share.getIntent()).setup().get();
		again.findViewById(R.id.submitButton).performClick();
		Jobs.idle();
		assertEquals(app.getString(R.string.weibo_share_error_repeat_content), ShadowToast.getTextOfLatestToast());

		// 后台服务发带图片的微博
		File picture = new File(app.getCacheDir(), "share.png");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		Robolectric.buildService(WeiboShareService.class, new Intent(app, WeiboShareService.class)
				.putExtra("Msg", "路过王府井，附图").putExtra("ImagePath", picture.getPath())).create().startCommand(0, 1);
		Jobs.idle();
		assertTrue(TestServers.api().weiboStatuses().contains("路过王府井，附图"));
	}
}
