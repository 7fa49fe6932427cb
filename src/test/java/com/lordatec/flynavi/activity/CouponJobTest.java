package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.view.widget.ImageViewPagerLayout;
import com.lordatec.flynavi.view.widget.MainTopSecondPageView;
import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** 优惠券：首页顶页的推荐（城市的优惠券和商户）；推荐位的列表（上拉加载更多），详情中领取、倒计时、重复领取被拒、一分钟后重新获取短信。 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

	@Test
	public void couponFromTheListIsClaimedOnceWithCountdown() throws Exception {
		SocialJobs.loginNewUser("领券人");
		Application app = RuntimeEnvironment.getApplication();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CouponListActivity.launch(host, "今日优惠", "2", 110100, CouponDetailType.Normal);
		CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		Jobs.idle();
		ListView coupons = list.couponList;
		assertEquals(1, coupons.getAdapter().getCount());
		shadowOf(coupons).populateItems();
		pullUp(coupons);
		Jobs.idle();
		assertEquals(2, coupons.getAdapter().getCount());

		shadowOf(coupons).populateItems();
		coupons.getChildAt(0).performClick();
		CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Jobs.idle();
		assertEquals("烤鸭八折券", ((android.widget.TextView) detail.findViewById(R.id.couponNameTextView)).getText().toString());
		Button claim = (Button) detail.findViewById(R.id.actionButton);
		claim.performClick();
		Jobs.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		assertFalse(claim.isEnabled());
		assertTrue(claim.getText().toString(), claim.getText().toString().contains("60"));

		// 再领一次：服务器拒绝，提示已领过
		CouponDetailActivity again = Robolectric.buildActivity(CouponDetailActivity.class, detail.getIntent()).setup().get();
		Jobs.idle();
		again.findViewById(R.id.actionButton).performClick();
		Jobs.idle();
		assertEquals(app.getString(R.string.req_receive_coupon_error_code_2), ShadowToast.getTextOfLatestToast());

		// 一分钟后重新获取短信：服务器为持券人重发
		TestServers.api().clockAhead += 61000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		again.findViewById(R.id.reGetCouponTextView).performClick();
		ReGetCouponActivity reGet = Robolectric.buildActivity(ReGetCouponActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		reGet.reGetButton.performClick();
		Jobs.idle();
		Dialog sent = ShadowDialog.getLatestDialog();
		assertEquals("优惠券短信已重新发送", ((android.widget.TextView) sent.findViewById(R.id.resultTextView)).getText().toString());
		sent.findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		assertFalse(reGet.reGetButton.isEnabled());
	}

	@Test
	public void couponPicturesShownAgainAreTheNewOnes() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ImageViewPagerLayout pictures = new ImageViewPagerLayout(host, null);
		host.setContentView(pictures);
		for (String name : new String[] { "旧图.jpg", "新图.jpg" }) {
			pictures.setItems(Arrays.asList(TestServers.api().fileUrl(name)));
			shadowOf(Looper.getMainLooper()).idle();
		}
		NetworkImageView page = (NetworkImageView) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0);
		assertEquals(TestServers.api().fileUrl("新图.jpg"), page.getImageURL());
	}

	@Test
	public void couponLinkOpensItsDetailAfterConfirming() throws Exception {
		SocialJobs.loginNewUser("收到券链接的人");
		Application app = RuntimeEnvironment.getApplication();
		MoreActivity running = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Uri link = Uri.parse("http://" + app.getString(R.string.receive_coupon_url) + "/c/x?couPonsId=1002&resource=2");
		Robolectric.buildActivity(ReceiveCouponActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
		Jobs.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		Intent open = shadowOf(running).getNextStartedActivity();
		assertEquals(link, open.getData());
		CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, open).setup().get();
		Jobs.idle();
		assertEquals("加油满200减20", ((android.widget.TextView) detail.findViewById(R.id.couponNameTextView)).getText().toString());
	}

	@Test
	public void homeTopPageRecommendsTheCitysCouponsAndMerchants() throws Exception {
		SocialJobs.loginNewUser("看推荐的人");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Area beijing = new Area(); // 如 AreaTracker 由定位查到进入了北京
		beijing.setCityCode("110100");
		Field area = AreaTracker.class.getDeclaredField("currentArea");
		area.setAccessible(true);
		area.set(AreaTracker.getInstance(home), beijing);
		home.sendStickyBroadcast(new Intent("com.lordatec.traffic.city.support").putExtra("intent_area", beijing));
		Jobs.idle();
		assertEquals("今日优惠", home.carsoneText.getText().toString());
		home.carsoneLayout.performClick();
		CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, PlacesJobs.next(home)).setup().get();
		Jobs.idle();
		assertEquals("烤鸭八折券", ((Coupon) list.couponList.getAdapter().getItem(0)).getName());

		assertEquals(2, home.topPagerAdapter.getCount());
		MainTopSecondPageView banner = (MainTopSecondPageView) home.topPagerAdapter.instantiateItem(home.topPager, 1);
		banner.findViewById(R.id.couponImageView).performClick();
		Intent merchants = PlacesJobs.next(home);
		assertEquals(MerchantActivityV2.class.getName(), merchants.getComponent().getClassName());
		assertEquals("身边好店", merchants.getStringExtra("title"));
		assertEquals(2, merchants.getIntExtra("count", 0)); // 北京推荐位 1 上的两家商户
		area.set(AreaTracker.getInstance(home), null); // 后面的测试不在北京
	}

	/** 在列表底部向上拉并松开 */
	private static void pullUp(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
		for (int y = 850; y >= 100; y -= 50) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // 下一帧重新布局
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
	}
}
