package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.Coupon;

/**
 * 商户详情中的一条优惠: 名称和简介, 点击打开优惠详情
 */
public class CouponPoiCouponItemView extends LinearLayout {
	Coupon coupon = null;
	/** 商户所在城市 */
	int position = 0;
	private final TextView nameText;
	private final TextView introText;

	public CouponPoiCouponItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		nameText = new TextView(context);
		nameText.setTextColor(0xff333333);
		addView(nameText);
		introText = new TextView(context);
		introText.setTextColor(0xff999999);
		addView(introText);
		setOnClickListener(new CouponItemClickListener(this, context));
	}

	public final void setCoupon(Coupon coupon, int cityId) {
		this.coupon = coupon;
		this.position = cityId;
		nameText.setText(coupon.getName());
		introText.setText(coupon.getIntro());
		introText.setVisibility(TextUtils.isEmpty(coupon.getIntro()) ? GONE : VISIBLE);
	}

	/** 记录查看优惠的操作 */
	static void recordClick(CouponPoiCouponItemView view) {
		UserAction.getInstance(view.getContext()).getUserAction().uaMerchantDetail(view.getContext(), "查看优惠");
	}
}
