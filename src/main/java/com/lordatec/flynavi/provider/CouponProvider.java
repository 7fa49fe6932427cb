package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.CouponRequest;
import com.lordatec.flynavi.common.net.response.CollectionResponse;
import com.lordatec.flynavi.common.net.response.CouponPoiResponse;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.net.response.CouponResponse;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.CouponPOI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券与商户：列表、搜索、推荐位、详情、领取
 */
public final class CouponProvider {
	private Context context;

	public CouponProvider(Context context) {
		this.context = context.getApplicationContext();
	}

	/** 键、值交替给出的请求参数 */
	private static JSONObject params(Object... pairs) {
		try {
			JSONObject json = new JSONObject();
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
			return json;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}

	private List queryList(int kind, JSONObject params) throws ServiceException {
		CouponRequest request = new CouponRequest(kind, params);
		return ((CollectionResponse) new NetRequestProvider(context).requestWithAltToken(request)).getItems();
	}

	/** 某个值（如商户编号）下的优惠券 */
	public final List queryCoupons(String value, int cityId, int page) throws ServiceException {
		return queryList(CouponRequest.COUPONS, params("value", value, "cityId", cityId, "page", page));
	}

	/** 某分类下的优惠券 */
	public final List queryCouponsByCategory(int category, int cityId, int page) throws ServiceException {
		return queryList(CouponRequest.COUPONS, params("category", category, "cityId", cityId, "page", page));
	}

	/** 按关键字搜索优惠券 */
	public final List queryCouponsByKeyword(String keyword, int cityId, int page) throws ServiceException {
		return queryList(CouponRequest.COUPONS, params("keyword", keyword, "cityId", cityId, "page", page));
	}

	/** 城市的推荐位内容 */
	public final List queryCouponsByIds(String cityCode, Integer[] positions) throws ServiceException {
		return queryList(CouponRequest.RECOMMENDS,
				params("cityCode", cityCode, "positions", JoinUtils.joinWithSeparator(positions, "-")));
	}

	/** 商户列表：loaderType 1 按优惠券编号，否则按推荐位编号 */
	public final List queryCouponPois(int loaderType, String id, int cityId) throws ServiceException {
		return queryList(CouponRequest.POIS, params(loaderType == 1 ? "couponsId" : "positionNum", id, "cityId", cityId));
	}

	/** 优惠券详情 */
	public final Coupon getCoupon(String couponId, int cityId) throws ServiceException {
		CouponRequest request = new CouponRequest(CouponRequest.COUPON_DETAIL, params("couponsId", couponId, "cityId", cityId));
		return ((CouponResponse) new NetRequestProvider(context).requestWithAltToken(request)).getCoupon();
	}

	/** 商户详情，填入给定的商户后返回它 */
	public final CouponPOI submitCouponPoi(CouponPOI poi) throws ServiceException {
		CouponRequest request = new CouponRequest(CouponRequest.POI_DETAIL, params("poiId", poi.getPoiId()));
		request.setPoi(poi);
		return ((CouponPoiResponse) new NetRequestProvider(context).requestWithAltToken(request)).getPoi();
	}

	/** 领取优惠券（需登录） */
	public final CouponReceiveResponse queryCouponDetail(String couponId) throws ServiceException, AccountException {
		CouponRequest request = new CouponRequest(CouponRequest.RECEIVE, params("couponsId", couponId));
		return (CouponReceiveResponse) new NetRequestProvider(context).requestAuthenticated(request);
	}
}
