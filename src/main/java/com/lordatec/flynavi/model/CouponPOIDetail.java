/*
 * Holds the extra merchant data that CouponPOI.parseDetail fills in: texts, a city id, a picture
 * list and a coupon list. It round-trips through a Parcel, with the constructor reading in exactly
 * the order writeToParcel writes. The two lists travel as typed lists through PictureInfo.CREATOR
 * and Coupon.CREATOR.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponPOIDetail implements Parcelable{
	
	private String detail;               //商家详细信息
	private String intro;                //商家介绍
	private String weixinContent;        //微信分享文案
	private String weiboContent;         //微博分享文案
	private String msgContent;           //短信分享文案
	private String cityId;               //城市id
	/**
	 * Both lists stay null when the matching JSON key is absent or null.
	 */
	private List pictureInfoList;        //图片list
	private List couponList;//优惠券list

	public CouponPOIDetail() {
	}

	/**
	 * Read order must match writeToParcel exactly; a field added to only one side shifts every
	 * value after it.
	 */
	protected CouponPOIDetail(Parcel in) {
		detail = in.readString();
		intro = in.readString();
		weixinContent = in.readString();
		weiboContent = in.readString();
		msgContent = in.readString();
		cityId = in.readString();
		pictureInfoList = in.createTypedArrayList(PictureInfo.CREATOR);
		// Each coupon is rebuilt by Coupon's own Parcel constructor, including its nested detail
		// when one was written.
		couponList = in.createTypedArrayList(Coupon.CREATOR);
	}

	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	
	

	public final void setCouponList(List couponList) {
		this.couponList = couponList;
	}

	public final void setIntro(String intro) {
		this.intro = intro;
	}

	public final List getPictureInfoList() {
		return pictureInfoList;
	}

	public final void setPictureInfoList(List pictureInfoList) {
		this.pictureInfoList = pictureInfoList;
	}

	public final void setWeixinContent(String weixinContent) {
		this.weixinContent = weixinContent;
	}

	public final List getCouponList() {
		return couponList;
	}

	public final void setWeiboContent(String weiboContent) {
		this.weiboContent = weiboContent;
	}
	

	

	public final void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(detail);
		dest.writeString(intro);
		dest.writeString(weixinContent);
		dest.writeString(weiboContent);
		dest.writeString(msgContent);
		dest.writeString(cityId);
		dest.writeTypedList(pictureInfoList);
		// Written last, so the picture list must come before it on both sides; the elements must
		// be Coupon instances to match the reader.
		dest.writeTypedList(couponList);
	}

	@Override
	public String toString() {
		return "CouponPOIDetail [detail=" + detail + ", intro=" + intro 
				+ ", weixinContent=" + weixinContent
				+ ", weiboContent=" + weiboContent + ", msgContent="
				+ msgContent + ", cityId=" + cityId 
				+ ", pictureInfoList=" + pictureInfoList
				+ ", couponList=" + couponList
				+ "]";
	}

	public final String getIntro() {
		return intro;
	}


	public static final Creator<CouponPOIDetail> CREATOR = new CouponPOIDetailCreator();
}
