/*
 * A photo taken at a location: coordinates from RTGeoPoint plus server ids, image URLs, message,
 * type, owner, status, local image Uri, recipient ids, progress and an optional friend. Parceling
 * writes the coordinates, then one HashMap of every field. The friend is flattened into four map
 * entries and rebuilt as a new FriendInfo when read back.
 */
package com.lordatec.flynavi.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.flynavi.common.http.api.PhotoType;

import java.util.HashMap;

public class RealPhotoInfo extends RTGeoPoint implements Parcelable {

	public final static Creator CREATOR = new RealPhotoInfoCreator();
	
	private int id;
	/**
	 * Starts at -1 until an id is assigned through setRealPhotoId.
	 */
	private Long realPhotoId = -1L;
	private String picId;
	private String picName;
	/**
	 * Defaults to "0" rather than null.
	 */
	private String cityCode = "0";
	private String address;
	private String bigImgUrl;
	private String smallImgUrl;
	private String leaveMessage;
	private PhotoType type;
	private Long createTime;
	private FriendInfo friendInfo; 
	private String ownerUid;
	private int status;
	private Uri imageUri;
	private String sendToFriendIds;
	private int progress;
	
	public RealPhotoInfo(double longitude, double latitude) {
		super(longitude, latitude);
	}

	/**
	 * Reads the coordinates through super, then the map. The "id", "status" and "progress" values
	 * are unboxed into ints, so those keys must be present; writeToParcel always puts them.
	 */
	protected RealPhotoInfo(Parcel source) {
		super(source);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> dataMap = source.readHashMap(HashMap.class.getClassLoader());
		this.id = (Integer) dataMap.get("id");
		this.realPhotoId = (Long) dataMap.get("realPhotoId");
		this.picId = (String) dataMap.get("picId");
		this.picName = (String) dataMap.get("picName");
		this.cityCode = (String) dataMap.get("cityCode");
		this.address = (String) dataMap.get("address");
		this.bigImgUrl = (String) dataMap.get("bigImgUrl");
		this.smallImgUrl = (String) dataMap.get("smallImgUrl");
		this.leaveMessage = (String) dataMap.get("leaveMessage");
		this.type = (PhotoType) dataMap.get("type");
		this.createTime = (Long) dataMap.get("createTime");
		this.ownerUid = (String) dataMap.get("ownerUid");
		this.status = (Integer) dataMap.get("status");
		this.imageUri = (Uri) dataMap.get("imageUri");
		this.sendToFriendIds = (String) dataMap.get("sendToFriendIds");
		this.progress = (Integer) dataMap.get("progress");
		// A friend is present only when writeToParcel found a non-null friendInfo, so the key's
		// presence, not its value, decides whether a FriendInfo is created.
		if(dataMap.containsKey("friendId")) {
			FriendInfo info = new FriendInfo();
			info.setRtUid((String) dataMap.get("friendId"));
			info.setAlias((String) dataMap.get("alias"));
			info.setBigHeadImgUrl((String) dataMap.get("friendBigImg"));
			// The small head image URL travels under the key "friendIdImg".
			info.setSmallHeadImgUrl((String) dataMap.get("friendIdImg"));
			this.friendInfo = info;
		}
	}

	/**
	 * @return the picId
	 */
	public final String getPicId() {
		return picId;
	}

	/**
	 * @param type the type to set
	 */
	public final void setType(PhotoType type) {
		this.type = type;
	}

	/**
	 * @param friendInfo the friendInfo to set
	 */
	public final void setFriendInfo(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public final void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}


	/**
	 * @param picId the picId to set
	 */
	public final void setPicId(String picId) {
		this.picId = picId;
	}

	/**
	 * @return the picName
	 */
	public final String getPicName() {
		return picName;
	}

	/**
	 * @param realPhotoId the realphotoId to set
	 */
	public final void setRealPhotoId(Long realPhotoId) {
		this.realPhotoId = realPhotoId;
	}

	/**
	 * @param picName the picName to set
	 */
	public final void setPicName(String picName) {
		this.picName = picName;
	}

	/**
	 * @return the cityCode
	 */
	public final String getCityCode() {
		return cityCode;
	}

	/**
	 * @param cityCode the cityCode to set
	 */
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public final void setAddress(String address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the leaveMessage
	 */
	public final String getLeaveMessage() {
		return leaveMessage;
	}

	/**
	 * @param bigImgUrl the bigImgUrl to set
	 */
	public final void setBigImgUrl(String bigImgUrl) {
		this.bigImgUrl = bigImgUrl;
	}

	/**
	 * @param smallImgUrl the smallImgUrl to set
	 */
	public final void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}

	/**
	 * @param leaveMessage the leaveMessage to set
	 */
	public final void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}

	@Override
	public String toString() {
		return "RealPhotoInfo [id=" + id + ", realPhotoId=" + realPhotoId
				+ ", picId=" + picId + ", picName=" + picName + ", cityCode="
				+ cityCode + ", address=" + address + ", bigImgUrl="
				+ bigImgUrl + ", smallImgUrl=" + smallImgUrl
				+ ", leaveMessage=" + leaveMessage + ", type=" + type
				+ ", createTime=" + createTime + ", friendInfo=" + friendInfo + ", ownerUid=" + ownerUid + ", status=" + status 
				+ ", imageUri=" + imageUri + ", sendToFriendIds=" + sendToFriendIds + ", progress=" + progress + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The coordinate doubles must come before the map, since the Parcel constructor calls
		// super first.
		super.writeToParcel(dest, flags);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", this.id);
		dataMap.put("realPhotoId", this.realPhotoId);
		dataMap.put("picId", this.picId);
		dataMap.put("picName", this.picName);
		dataMap.put("cityCode", this.cityCode);
		dataMap.put("address", this.address);
		dataMap.put("bigImgUrl", this.bigImgUrl);
		dataMap.put("smallImgUrl", this.smallImgUrl);
		dataMap.put("leaveMessage", this.leaveMessage);
		dataMap.put("type", this.type);
		dataMap.put("createTime", this.createTime);
		dataMap.put("ownerUid", this.ownerUid);
		dataMap.put("status", this.status);
		dataMap.put("imageUri", this.imageUri);
		dataMap.put("sendToFriendIds", this.sendToFriendIds);
		dataMap.put("progress", this.progress);
		// The four friend keys are written only for a non-null friend. Their absence tells the
		// reading side to leave friendInfo null.
		if (this.friendInfo!=null) {
			dataMap.put("friendId", this.friendInfo.getRtUid());
			dataMap.put("alias", this.friendInfo.getAlias());
			dataMap.put("friendBigImg", this.friendInfo.getBigHeadImgUrl());
			dataMap.put("friendIdImg", this.friendInfo.getSmallHeadImgUrl());
		}
		dest.writeMap(dataMap);
	}
}
