/*
 * Carries the extended coupon data that Coupon.fromJsonWithDetail fills in: text, counts, a
 * validity window, three share texts and a picture list. It round-trips through a Parcel, with the
 * constructor reading fields in the same order writeToParcel writes them. The picture list travels
 * as a typed list through PictureInfo.CREATOR.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponDetail implements Parcelable{
	
	private String photoUrl;//优惠券图片
	private String detail;//优惠券描述
	private int laveNum;//优惠券剩余数量
	private int receiveNum;//优惠券领取数量
	/**
	 * Both times are longs taken straight from JSON and default to 0 when the key is missing; no
	 * unit conversion happens here.
	 */
	private long validTime;//优惠券有效期起始时间
	private long invalidTime;//优惠券有效期结束时间
	private String weixinContent;//微信分享文案
	private String weiboContent;//微博分享文案
	private String msgContent;//短信分享文案
	/**
	 * Holds PictureInfo items; stays null when the JSON has no picsUrl.
	 */
	private List pictureInfoList;//优惠劵图片list

	public CouponDetail() {
	}


	/**
	 * Read order must match writeToParcel exactly; inserting a field in one place only misaligns
	 * everything after it.
	 */
	protected CouponDetail(Parcel in) {
		photoUrl = in.readString();
		detail = in.readString();
		laveNum = in.readInt();
		receiveNum = in.readInt();
		validTime = in.readLong();
		invalidTime = in.readLong();
		weixinContent = in.readString();
		weiboContent = in.readString();
		msgContent = in.readString();
		pictureInfoList = in.createTypedArrayList(PictureInfo.CREATOR);
	}

	public final String getDetail() {
		return detail;
	}

	public final void setLaveNum(int laveNum) {
		this.laveNum = laveNum;
	}

	public final void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	public final void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public final void setPictureInfoList(List pictureInfoList) {
		this.pictureInfoList = pictureInfoList;
	}

	public final int getLaveNum() {
		return laveNum;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}

	public final void setInvalidTime(long invalidTime) {
		this.invalidTime = invalidTime;
	}

	public final long getValidTime() {
		return validTime;
	}

	public final void setWeixinContent(String weixinContent) {
		this.weixinContent = weixinContent;
	}

	public final long getInvalidTime() {
		return invalidTime;
	}

	public final void setWeiboContent(String weiboContent) {
		this.weiboContent = weiboContent;
	}

	public final String getWeixinContent() {
		return weixinContent;
	}

	public final void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public final String getWeiboContent() {
		return weiboContent;
	}
	

	

	
	public final String getMsgContent() {
		return msgContent;
	}




	public final List getPictureInfoList() {
		return pictureInfoList;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(photoUrl);
		dest.writeString(detail);
		dest.writeInt(laveNum);
		dest.writeInt(receiveNum);
		dest.writeLong(validTime);
		dest.writeLong(invalidTime);
		dest.writeString(weixinContent);
		dest.writeString(weiboContent);
		dest.writeString(msgContent);
		// Written last as a typed list, which the constructor reads back with
		// createTypedArrayList, so the elements must be PictureInfo.
		dest.writeTypedList(pictureInfoList);
	}

	@Override
	public String toString() {
		// The receive count is labelled reveiveNum in this text.
		return "CouponDetail [photoUrl=" + photoUrl + ", detail=" + detail
				+ ", laveNum=" + laveNum + ", reveiveNum=" + receiveNum
				+ ", validTime=" + validTime + ", invalidTime=" + invalidTime + ", weixinContent="
				+ weixinContent + ", weiboContent=" + weiboContent
				+ ", msgContent=" + msgContent
				+ ", pictureInfoList=" + pictureInfoList + "]";
	}

	
	/**
	 * Found by Coupon's readParcelable to rebuild the nested detail.
	 */
	public static final Creator<CouponDetail> CREATOR = new CouponDetailCreator();
}
