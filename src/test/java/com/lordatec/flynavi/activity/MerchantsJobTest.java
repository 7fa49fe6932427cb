package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.CouponPOI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** 商户：优惠券的商户列表与地图；商户详情（优惠、介绍、图片），图片列表和可缩放的大图。 */
@RunWith(RobolectricTestRunner.class)
public class MerchantsJobTest {

	@Test
	public void merchantsOfACouponAndTheirPictures() throws Exception {
		SocialJobs.loginNewUser("看商户的人");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MerchantActivityV2.startWithCouponId(host, "1001", 10, "商家", 1);
		MerchantActivityV2 merchants = Robolectric.buildActivity(MerchantActivityV2.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		Jobs.idle();
		assertEquals(1, merchants.couponAdapter.getCount());
		ListView list = (ListView) ((ViewGroup) merchants.couponListFragment.getView()).getChildAt(0);
		CouponPOI merchant = (CouponPOI) list.getAdapter().getItem(0);
		assertEquals("全聚德(王府井店)", merchant.getTitle());
		merchants.findViewById(R.id.ibSearchResultList).performClick();
		Jobs.idle();
		assertTrue(merchants.couponListFragment.isHidden() != merchants.couponListFragment.isVisible());

		CouponPoiDetailActivity.start(merchants, merchant, 10, MerchantActivityV2.class);
		CouponPoiDetailActivity detail = Robolectric.buildActivity(CouponPoiDetailActivity.class,
				shadowOf(merchants).getNextStartedActivity()).setup().get();
		Jobs.idle();
		assertEquals("百年烤鸭老店", ((TextView) detail.findViewById(R.id.couponPoiIntroTextView)).getText().toString());
		assertEquals("2", ((TextView) detail.findViewById(R.id.couponPoiImageCountText)).getText().toString());
		assertTrue(((ViewGroup) detail.findViewById(R.id.couponPoiCouponsLinearLayout)).getChildCount() > 0);
		detail.findViewById(R.id.couponPoiOtherLinearLayout).performClick();
		assertEquals(CouponPoiDetailOtherActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		detail.findViewById(R.id.couponPoiDetailNetworkImageView).performClick();
		PictureListActivity pictures = Robolectric.buildActivity(PictureListActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) pictures.findViewById(R.id.pictureGridView);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		PictureDetailActivity big = Robolectric.buildActivity(PictureDetailActivity.class,
				shadowOf(pictures).getNextStartedActivity()).setup().get();
		final ImageView image = (ImageView) big.findViewById(R.id.ivPictureDetail);
		SocialJobs.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() != null;
			}
		});
		// 双击放大
		float before = scaleOf(image);
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(2 * before, scaleOf(image), 0.001f);
	}

	private static float scaleOf(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}
}
