package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.CollectionResponse;
import com.lordatec.flynavi.common.net.response.CouponPoiResponse;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.net.response.CouponResponse;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.RecommendInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券与商户的接口（CouponProvider 使用）。应答 rm 的内容由 kind 决定，
 * 各条目的字段见 Coupon、CouponPOI、RecommendInfo 的 JSON 解析方法。
 */
public final class CouponRequest extends JsonRequest {
	/** 优惠券列表 -> CollectionResponse(List&lt;Coupon&gt;) */
	public static final int COUPONS = 1;
	/** 推荐位 -> CollectionResponse(List&lt;RecommendInfo&gt;) */
	public static final int RECOMMENDS = 2;
	/** 商户列表 -> CollectionResponse(List&lt;CouponPOI&gt;) */
	public static final int POIS = 3;
	/** 优惠券详情 -> CouponResponse */
	public static final int COUPON_DETAIL = 4;
	/** 商户详情（填入请求中的商户） -> CouponPoiResponse */
	public static final int POI_DETAIL = 5;
	/** 领取优惠券（需登录） -> CouponReceiveResponse，rm{sc, msg, count} */
	public static final int RECEIVE = 6;

	private final int kind;
	private final JSONObject params;
	private CouponPOI poi;

	public CouponRequest(int kind, JSONObject params) {
		this.kind = kind;
		this.params = params;
	}

	public final void setPoi(CouponPOI poi) {
		this.poi = poi;
	}

	@Override
	public final String getPath() {
		switch (kind) {
		case COUPON_DETAIL:
			return ApiPaths.COUPON_DETAIL;
		case POI_DETAIL:
		case POIS:
			return ApiPaths.COUPON_POI;
		case RECEIVE:
			return ApiPaths.COUPON_RECEIVE;
		default:
			return ApiPaths.COUPON_LIST;
		}
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return params.put("kind", kind);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		switch (kind) {
		case COUPON_DETAIL:
			return new CouponResponse();
		case POI_DETAIL:
			return new CouponPoiResponse();
		case RECEIVE:
			return new CouponReceiveResponse();
		default:
			return new CollectionResponse();
		}
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		switch (kind) {
		case COUPONS:
			((CollectionResponse) response).setItems(Coupon.fromJsonList((JSONArray) rm));
			break;
		case RECOMMENDS:
			((CollectionResponse) response).setItems(RecommendInfo.parseList((JSONArray) rm));
			break;
		case POIS:
			((CollectionResponse) response).setItems(CouponPOI.fromJsonList((JSONArray) rm));
			break;
		case COUPON_DETAIL:
			((CouponResponse) response).setCoupon(Coupon.fromJsonWithDetail((JSONObject) rm));
			break;
		case POI_DETAIL:
			poi.parseDetail((JSONObject) rm);
			((CouponPoiResponse) response).setPoi(poi);
			break;
		case RECEIVE:
			CouponReceiveResponse resp = (CouponReceiveResponse) response;
			JSONObject json = (JSONObject) rm;
			int sc = json.optInt("sc", -1);
			resp.setSuccess(sc == 1);
			resp.setErrorCode(sc);
			resp.setMessage(json.optString("msg", null));
			resp.setCouponCount(json.optInt("count"));
			break;
		}
	}
}
