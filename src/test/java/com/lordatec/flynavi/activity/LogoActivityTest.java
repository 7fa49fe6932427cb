package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ViewFlipper;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.common.storage.ResourceStore;
import com.lordatec.flynavi.model.MessageDetail;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.provider.StartPicProvider;
import com.lordatec.flynavi.start.AndroidHost;
import com.lordatec.flynavi.start.StartWalk;
import com.lordatec.message.MsgInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** 应用的启动：清单的启动界面 LogoActivity 之后的路径，由 AppSettings 记下的首次运行、许可协议决定。 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
	private AndroidHost host;

	@Before
	public void startHost() throws Exception {
		host = new AndroidHost();
		host.locate(116.397163, 39.91669);
	}

	@After
	public void stopHost() throws Exception {
		host.shutdown();
	}

	/** 首次启动一路走到主界面：途中解压配置，同步配置、模板和开机图片，推送连上当前城市 */
	@Test
	public void firstStartWalksLogoTutorialLicenceHome() throws Exception {
		assertTrue(host.launch() instanceof LogoActivity);
		Activity licence = passTutorial();
		licence.findViewById(R.id.btnAccept).performClick();
		assertTrue(host.next() instanceof HomeActivity);

		assertTrue(new File(RTApplication.getConfigDir(host.app), "Resource.irf").exists());
		waitForStartPicture();
		assertTrue(new ResourceStore(host.app).getContentResource(MessageTemplate.WeiXinCouponUrl).contains("${couPonsId}"));
		String city = new AppSettings(host.app).getLastPushCityCode();
		assertEquals("110100", city);
		TestServers.api().push.queue(city, MsgInfo.newBuilder().setMsgId("1").setMsgType(1).setMsgDigest("前方施工，请绕行")
				.setTransferTime(1418227200000L).setPriority(1).build());
		MessageManager messages = new MessageManager(host.app);
		for (int i = 0; i < 100 && messages.getMessages().isEmpty(); i++) {
			host.run(100);
		}
		assertEquals("前方施工，请绕行", ((MessageDetail) messages.getMessages().get(0)).getSimpleDescribe());
	}

	@Test
	public void laterStartGoesStraightHome() throws Exception {
		new AppSettings(host.app).markNotFirstRun();
		host.launch();
		assertTrue(host.next() instanceof HomeActivity);
	}

	/** 许可协议改了（重新要求同意）：引导已看过，直接到许可协议 */
	@Test
	public void licenceAskedAgainAfterItWasCleared() throws Exception {
		AppSettings settings = new AppSettings(host.app);
		settings.markNotFirstRun();
		settings.clearLicense();
		host.launch();
		assertTrue(host.next() instanceof LicenseActivity);
	}

	@Test
	public void refusingTheLicenceEndsTheApp() throws Exception {
		host.launch();
		passTutorial().findViewById(R.id.btnRefuse).performClick();
		assertNull(host.next());
		assertTrue(new AppSettings(host.app).isTutorialPending());
	}

	/** 上次启动同步来的开机图片显示出来；服务器允许时点击它就跳过 */
	@Test
	public void dynamicStartPictureIsShownAndTapSkips() throws Exception {
		new AppSettings(host.app).markNotFirstRun();
		host.launch();
		host.next();
		waitForStartPicture();

		Activity logo = host.launch();
		ViewFlipper flipper = (ViewFlipper) logo.findViewById(R.id.vfLogo);
		for (int i = 0; i < 100 && flipper.getDisplayedChild() != 1; i++) {
			host.run(100);
		}
		assertEquals(1, flipper.getDisplayedChild());
		assertNotNull(((BitmapDrawable) logo.findViewById(R.id.ivDynamicLogo).getBackground()).getBitmap());
		logo.findViewById(R.id.ivDynamicLogo).performClick();
		Intent next = shadowOf(logo).peekNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	private Activity passTutorial() throws Exception {
		Activity tutorial = host.next();
		assertTrue(tutorial instanceof TutorialActivity);
		StartWalk.swipeThrough(tutorial.findViewById(R.id.viewGerstureScroller));
		Activity licence = host.next();
		assertTrue(licence instanceof LicenseActivity);
		return licence;
	}

	private void waitForStartPicture() throws Exception {
		StartPicProvider startPic = new StartPicProvider(host.app);
		for (int i = 0; i < 100 && !startPic.isInDisplayPeriod(); i++) {
			host.run(100);
		}
		assertTrue(startPic.isInDisplayPeriod());
	}
}
