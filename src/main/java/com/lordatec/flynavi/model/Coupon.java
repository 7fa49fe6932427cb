/*
 * Builds coupon records from JSON and moves them between Android components as a Parcel. A record
 * is either a summary alone or a summary plus a CouponDetail. fromJsonList and fromJsonWithDetail
 * both start from the private fromJson, which fills the summary fields. Only fromJsonWithDetail
 * attaches a detail, so coupons built by fromJsonList keep couponDetail null. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon implements Parcelable {

	private String couponId;
	private String name;
	private String photoUrl;
	private String intro;
	private double price;
	private double cpPrice;
	private String couponsSubTypeName;
	private String couponsSubTypeId;
	private int viewCount;
	private int businessCount;
	private int laveNum;
	private CouponDetail couponDetail;

	public Coupon() {
	}

	/**
	 * Must mirror writeToParcel field for field; changing one side without the other shifts every
	 * later value.
	 */
	protected Coupon(Parcel in) {
		couponId = in.readString();
		name = in.readString();
		photoUrl = in.readString();
		intro = in.readString();
		price = in.readDouble();
		cpPrice = in.readDouble();
		couponsSubTypeName = in.readString();
		couponsSubTypeId = in.readString();
		viewCount = in.readInt();
		businessCount = in.readInt();
		laveNum = in.readInt();
		couponDetail = in.readParcelable(CouponDetail.class.getClassLoader());
	}

	/**
	 * Reads the same object twice, once for the summary and once for the detail, so the photo key
	 * fills both photoUrl fields and laveNum lands on the coupon and on its detail. On the detail,
	 * absent or null keys fall back to null strings and zero numbers rather than throwing.
	 */
	public static Coupon fromJsonWithDetail(JSONObject jsonObject) throws JSONException {
		Coupon coupon = fromJson(jsonObject);
		CouponDetail couponDetail = new CouponDetail();
		couponDetail.setPhotoUrl(jsonObject.isNull("photo") ? null : jsonObject.getString("photo"));
		couponDetail.setDetail(jsonObject.isNull("detail") ? null : jsonObject.getString("detail"));
		couponDetail.setLaveNum(jsonObject.isNull("laveNum") ? 0 : jsonObject.getInt("laveNum"));
		// The detail's receive count comes from the key spelled reveiveNum.
		couponDetail.setReceiveNum(jsonObject.isNull("reveiveNum") ? 0 : jsonObject.getInt("reveiveNum"));
		
		couponDetail.setValidTime(jsonObject.isNull("validTime") ? 0 : jsonObject.getLong("validTime"));
		long invalidTime = jsonObject.isNull("invalidTime") ? 0 : jsonObject.getLong("invalidTime");
		couponDetail.setInvalidTime(invalidTime);
		
		couponDetail.setWeixinContent(jsonObject.isNull("weixinContent") ? null : jsonObject.getString("weixinContent"));
		couponDetail.setWeiboContent(jsonObject.isNull("weiboContent") ? null : jsonObject.getString("weiboContent"));
		couponDetail.setMsgContent(jsonObject.isNull("msgContent") ? null : jsonObject.getString("msgContent"));
	
		// When picsUrl is absent or null, the picture list stays unset.
		if(!jsonObject.isNull("picsUrl")){
			couponDetail.setPictureInfoList(PictureInfo.fromJsonArray(jsonObject.getJSONArray("picsUrl")));
		}
		
		coupon.couponDetail = couponDetail;
		return coupon;
	}

	public static List fromJsonList(JSONArray jsonArray) throws JSONException {
		int count = jsonArray.length();
		List couponList = new ArrayList();
		for(int i = 0; i < count; i ++){
			couponList.add(fromJson(jsonArray.getJSONObject(i)));
		}
		return couponList;
	}

	/**
	 * Name, photo and intro tolerate missing keys. Price, cpPrice, the two sub-type fields,
	 * viewCount, businessCount and laveNum are read with plain getters, which throw JSONException
	 * when the key is missing, so one such entry fails the whole list in fromJsonList.
	 */
	private static Coupon fromJson(JSONObject jsonObject) throws JSONException {
		Coupon coupon = new Coupon();
		coupon.setCouponId(jsonObject.isNull("couponsId") ? null : jsonObject.getString("couponsId"));
		coupon.name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
		coupon.photoUrl = jsonObject.isNull("photo") ? null : jsonObject.getString("photo");
		// The intro key wins; intor is read only when intro is absent or null, and with neither
		// present the field stays null.
		if (!jsonObject.isNull("intro")) {
			coupon.intro = jsonObject.getString("intro");
		} else if (!jsonObject.isNull("intor")) {
			coupon.intro = jsonObject.getString("intor");
		}
		coupon.price = jsonObject.getDouble("price");
		coupon.cpPrice = jsonObject.getDouble("cpPrice");
		coupon.couponsSubTypeName = jsonObject.getString("couponsSubTypeName");
		coupon.couponsSubTypeId = jsonObject.getString("couponsSubTypeId");
		coupon.viewCount = jsonObject.getInt("viewCount");
		coupon.businessCount = jsonObject.getInt("businessCount");
		coupon.setLaveNum(jsonObject.getInt("laveNum"));
		return coupon;
	}

	public final String getCouponId() {
		return couponId;
	}
	public final void setLaveNum(int laveNum) {
		this.laveNum = laveNum;
	}
	public final void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public final String getName() {
		return name;
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final String getIntro() {
		return intro;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(couponId);
		dest.writeString(name);
		dest.writeString(photoUrl);
		dest.writeString(intro);
		dest.writeDouble(price);
		dest.writeDouble(cpPrice);
		dest.writeString(couponsSubTypeName);
		dest.writeString(couponsSubTypeId);
		dest.writeInt(viewCount);
		dest.writeInt(businessCount);
		dest.writeInt(laveNum);
		// Written with flags 0; a null detail is written as a null parcelable and reads back as
		// null.
		dest.writeParcelable(couponDetail, 0);
	}

	public final double getPrice() {
		return price;
	}

	public final double getCpPrice() {
		return cpPrice;
	}

	public final String getCouponsSubTypeName() {
		return couponsSubTypeName;
	}

	public final int getViewCount() {
		return viewCount;
	}

	public final int getBusinessCount() {
		return businessCount;
	}

	public final CouponDetail getCouponDetail() {
		return couponDetail;
	}

	public final int getLaveNum() {
		return laveNum;
	}

	@Override
	public String toString() {
		return "Coupon [id=" + couponId + ", name=" + name + ", photoUrl="
				+ photoUrl + ", intro=" + intro + ", price=" + price
				+ ", cpPrice=" + cpPrice + ", couponsSubTypeName="
				+ couponsSubTypeName + ", couponsSubTypeId=" + couponsSubTypeId
				+ ", viewCount=" + viewCount + ", businessCount="
				+ businessCount + ", laveNum=" + laveNum + ", couponDetail="
				+ couponDetail + "]";
	}

	/**
	 * Used by Android to rebuild coupons, including those inside CouponPOIDetail's typed coupon
	 * list.
	 */
	public static final Creator<Coupon> CREATOR = new CouponCreator();
}
