/*
 * Lists message templates, each tied to an Android string resource that supplies its default text,
 * and maps numeric codes to them through forCode. Only the resource id is fixed when a constant is
 * built; the code field is filled in by forCode. Because enum constants are single shared
 * instances, whatever forCode writes is seen by every part of the program that holds that
 * constant.
 */
package com.lordatec.flynavi.model;

import com.lordatec.flynavi.R;

public enum MessageTemplate {
	WeiboTemplate(R.string.default_rout_share_weibo), 
	SmsTemplate(R.string.default_rout_share_sms),
	ActiveHelp(R.string.default_content_active_help),
	PaymentNotify(R.string.default_content_payment_notify),
	ServicePhone(R.string.default_content_service_phone),
	FlyNaviProduct(R.string.default_content_fly_navi_product),
	/**
	 * The trailing comment reads "WeChat default template".
	 */
	WeixinTemplate(R.string.default_rout_share_weixin), // 微信默认模板
	LoginMsg(R.string.default_login_msg), 
	RegistMsg(R.string.default_regist_msg),
	PaymentMsg(R.string.default_payment_msg),
	/**
	 * SmsShareRouteGuide, WeixinShareRouteGuide and WeiBoShareRouteGuide all use the same
	 * resource, so getResId returns one identical id for all three even though forCode tells them
	 * apart.
	 */
	SmsShareRouteGuide(R.string.default_content_route_guide),
	WeixinShareRouteGuide(R.string.default_content_route_guide),
	WeiBoShareRouteGuide(R.string.default_content_route_guide),
	FlyShareMessge(R.string.default_fly_share_messge),
	RealPhotoMessage(R.string.default_real_photo_messge),
	InviteFriendText(R.string.default_invite_friend_text),
	/**
	 * TrafficIndices0 through TrafficIndices10 are eleven constants, each bound to its own
	 * numbered resource and reached by forCode codes 19 to 29.
	 */
	TrafficIndices0(R.string.default_traffic_indices_0),
	TrafficIndices1(R.string.default_traffic_indices_1),
	TrafficIndices2(R.string.default_traffic_indices_2),
	TrafficIndices3(R.string.default_traffic_indices_3),
	TrafficIndices4(R.string.default_traffic_indices_4),
	TrafficIndices5(R.string.default_traffic_indices_5),
	TrafficIndices6(R.string.default_traffic_indices_6),
	TrafficIndices7(R.string.default_traffic_indices_7),
	TrafficIndices8(R.string.default_traffic_indices_8),
	TrafficIndices9(R.string.default_traffic_indices_9),
	TrafficIndices10(R.string.default_traffic_indices_10),
	/**
	 * The speed-band templates reuse the name suffix of their resources and are reached by codes
	 * 30 to 36, one code per constant in declaration order.
	 */
	TravelAdviceSpeed_0_10(R.string.default_travel_advice_speed_0_10),
	TravelAdviceSpeed_10_20(R.string.default_travel_advice_speed_10_20),
	TravelAdviceSpeed_20_30(R.string.default_travel_advice_speed_20_30),
	TravelAdviceSpeed_30_40(R.string.default_travel_advice_speed_30_40),
	TravelAdviceSpeed_40_50(R.string.default_travel_advice_speed_40_50),
	TravelAdviceSpeed_50_60(R.string.default_travel_advice_speed_50_60),
	TravelAdviceSpeed_60(R.string.default_travel_advice_speed_60),
	WeiXinCouponUrl(R.string.default_weixin_url),
	WeixinFriendTemplate(R.string.default_weixin_friend_template),
	WeixinFriendLocationTemplate(R.string.default_weixin_friend_location_template),
	;

	/**
	 * Set once by the constructor from the enum argument and never changed afterwards.
	 */
	private int resId;
	/**
	 * Not set by the constructor, so it holds 0 until forCode is called with a code that matches
	 * this constant.
	 */
	private int code;

	private MessageTemplate(final int resId) {
		this.resId = resId;
	}

	public final int getResId() {
		return resId;
	}

	/**
	 * Codes are not contiguous: 1 to 10, 13 to 36, 60, 71 and 73 are mapped, and every other value
	 * falls to default and returns null. For example forCode(19) gives TrafficIndices0,
	 * forCode(36) gives TravelAdviceSpeed_60 and forCode(72) gives null.
	 */
	public static MessageTemplate forCode(int code) {
		MessageTemplate messageTemplate = null;
		switch (code) {
		case 1:
			messageTemplate = WeiboTemplate;
			break;
		case 2:
			messageTemplate = SmsTemplate;
			break;
		case 3:
			messageTemplate = ActiveHelp;
			break;
		case 4:
			messageTemplate = PaymentNotify;
			break;
		case 5:
			messageTemplate = ServicePhone;
			break;
		case 6:
			messageTemplate = FlyNaviProduct;
			break;
		case 7:
			messageTemplate = WeixinTemplate;
			break;
		case 8:
			messageTemplate = LoginMsg;
			break;
		case 9:
			messageTemplate = RegistMsg;
			break;
		case 10:
			messageTemplate = PaymentMsg;
			break;
		// Codes 11 and 12 have no case, so they reach default and yield null.
		case 13:
			messageTemplate = SmsShareRouteGuide;
			break;
		case 14:
			messageTemplate = WeixinShareRouteGuide;
			break;
		case 15:
			messageTemplate = WeiBoShareRouteGuide;
			break;
		case 16:
			messageTemplate = FlyShareMessge;
			break;
		case 17:
			messageTemplate = RealPhotoMessage;
			break;
		case 18:
			messageTemplate = InviteFriendText;
			break;
		case 19:
			messageTemplate = TrafficIndices0;
			break;
		case 20:
			messageTemplate = TrafficIndices1;
			break;
		case 21:
			messageTemplate = TrafficIndices2;
			break;
		case 22:
			messageTemplate = TrafficIndices3;
			break;
		case 23:
			messageTemplate = TrafficIndices4;
			break;
		case 24:
			messageTemplate = TrafficIndices5;
			break;
		case 25:
			messageTemplate = TrafficIndices6;
			break;
		case 26:
			messageTemplate = TrafficIndices7;
			break;
		case 27:
			messageTemplate = TrafficIndices8;
			break;
		case 28:
			messageTemplate = TrafficIndices9;
			break;
		case 29:
			messageTemplate = TrafficIndices10;
			break;
		case 30:
			messageTemplate = TravelAdviceSpeed_0_10;
			break;
		case 31:
			messageTemplate = TravelAdviceSpeed_10_20;
			break;
		case 32:
			messageTemplate = TravelAdviceSpeed_20_30;
			break;
		case 33:
			messageTemplate = TravelAdviceSpeed_30_40;
			break;
		case 34:
			messageTemplate = TravelAdviceSpeed_40_50;
			break;
		case 35:
			messageTemplate = TravelAdviceSpeed_50_60;
			break;
		case 36:
			messageTemplate = TravelAdviceSpeed_60;
			break;
		// After 36 the mapping jumps to 60, then 71 and 73; 37 to 59, 61 to 70 and 72 all return
		// null.
		case 60:
			messageTemplate = WeiXinCouponUrl;
			break;
		case 71:
			messageTemplate = WeixinFriendTemplate;
			break;
		case 73:
			messageTemplate = WeixinFriendLocationTemplate;
			break;
		default:
			break;
		}
		// Writes the looked-up code onto the shared constant itself, and skips the write when no
		// constant matched, so a null result changes nothing.
		if (null != messageTemplate) {
			messageTemplate.code = code;
		}
		return messageTemplate;
	}
}
