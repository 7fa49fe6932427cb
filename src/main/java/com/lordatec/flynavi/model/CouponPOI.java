/*
 * A POI that also carries a sub-type, a coupon count, a photo and an optional CouponPOIDetail.
 * fromJson and fromJsonList build the list-level fields from a result record. parseDetail is a
 * separate later call on an existing instance; it fills detail and the POI telephone from a detail
 * response, so detail is null until it runs. In a Parcel the POI part comes first, via super,
 * followed by this class's fields in a fixed order.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponPOI extends POI {

	private String subTypeName;
	private String subTypeId;
	private int couponsNum;
	private String photoUrl;
	private CouponPOIDetail detail;

	public CouponPOI() {
	}

	private CouponPOI(double longitude, double latitude) {
		super(longitude, latitude);
	}

	protected CouponPOI(Parcel in) {
		super(in);
		subTypeName = in.readString();
		subTypeId = in.readString();
		couponsNum = in.readInt();
		photoUrl = in.readString();
		detail = in.readParcelable(CouponPOIDetail.class.getClassLoader());
	}

	public static CouponPOI fromJson(JSONObject jsonObject) throws JSONException {
		// x is passed as longitude and y as latitude. poiId, name and the two poiSubType keys are
		// required and throw JSONException when missing.
		CouponPOI couponPOI = new CouponPOI(jsonObject.getDouble("x"), jsonObject.getDouble("y"));
		couponPOI.setPoiId(jsonObject.getString("poiId"));
		couponPOI.setTitle(jsonObject.getString("name"));
		couponPOI.photoUrl = jsonObject.isNull("photo") ? null : jsonObject.getString("photo");
		couponPOI.setSnippet(jsonObject.isNull("address") ? null : jsonObject.getString("address"));
		couponPOI.subTypeName = jsonObject.getString("poiSubTypeName");
		couponPOI.subTypeId = jsonObject.getString("poiSubTypeId");
		// A missing coupon count or dist becomes 0.
		couponPOI.couponsNum = jsonObject.isNull("couponsNum")? 0 : jsonObject.getInt("couponsNum");
		couponPOI.setDistance(jsonObject.isNull("dist") ? 0 : jsonObject.getInt("dist"));
		return couponPOI;
	}
	
	public static List fromJsonList(JSONArray jsonArray) throws JSONException {
		int count = jsonArray.length();
		List couponPOIList = new ArrayList();
		for(int i = 0; i < count; i ++){
			couponPOIList.add(fromJson(jsonArray.getJSONObject(i)));
		}
		return couponPOIList;
	}

	public final String getSubTypeName() {
		return subTypeName;
	}

	public final int getCouponsNum() {
		return couponsNum;
	}

	public final void parseDetail(JSONObject jsonObject) throws JSONException {
		CouponPOIDetail poiDetail = new CouponPOIDetail();
		poiDetail.setCityId(jsonObject.isNull("cityId") ? null : jsonObject.getString("cityId"));
		poiDetail.setDetail(jsonObject.isNull("detail") ? null : jsonObject.getString("detail"));
		// tel and tel2 are joined with a semicolon, skipping empty parts. ("123", "456") gives
		// "123;456", (null, "456") gives "456", and two empty values give an empty string. The
		// result is stored on the POI itself, not on the detail.
		String tel1 = jsonObject.isNull("tel") ? null : jsonObject.getString("tel");
		String tel2 = jsonObject.isNull("tel2") ? null : jsonObject.getString("tel2");
		StringBuffer buff = new StringBuffer();
		if (!TextUtils.isEmpty(tel1)) {
			buff.append(tel1);
			if (!TextUtils.isEmpty(tel2)) {
				buff.append(";").append(tel2);
			}
		} else if (!TextUtils.isEmpty(tel2)) {
			buff.append(tel2);
		}
		this.setTel(buff.toString());
		poiDetail.setIntro(jsonObject.isNull("intro") ? null : jsonObject.getString("intro"));
		poiDetail.setWeixinContent(jsonObject.isNull("weixinContent") ? null : jsonObject.getString("weixinContent"));
		poiDetail.setWeiboContent(jsonObject.isNull("weiboContent") ? null : jsonObject.getString("weiboContent"));
		poiDetail.setMsgContent(jsonObject.isNull("msgContent") ? null : jsonObject.getString("msgContent"));
		
		if(!jsonObject.isNull("picsUrl")){
			poiDetail.setPictureInfoList(PictureInfo.fromJsonArray(jsonObject.getJSONArray("picsUrl")));
		}
		
		// These coupons come from Coupon.fromJsonList, so none of them has a CouponDetail.
		if (!jsonObject.isNull("coupons")) {
			poiDetail.setCouponList(Coupon.fromJsonList(jsonObject.getJSONArray("coupons")));
		}
		
		// Assigned last, so a JSONException partway through leaves the earlier detail in place,
		// though the telephone set above may already have changed.
		this.detail = poiDetail;
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final CouponPOIDetail getDetail() {
		return detail;
	}


	@Override
	public String toString() {
		return "CouponPOI [poiSubTypeName=" + subTypeName + ", poiSubTypeId="
				+ subTypeId + ", couponsNum=" + couponsNum + ", photoUrl="
				+ photoUrl + ", couponPOIDetail=" + detail
				+  "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the POI fields first; the Parcel constructor calls super(in) first to read them
		// back from the same place.
		super.writeToParcel(dest, flags);
		dest.writeString(subTypeName);
		dest.writeString(subTypeId);
		dest.writeInt(couponsNum);
		dest.writeString(photoUrl);
		dest.writeParcelable(detail, 0);
	}

	public static final Creator<CouponPOI> CREATOR = new CouponPOICreator();
}
