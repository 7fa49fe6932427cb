/*
 * A POI shared with friends, carrying a message, friend ids and sender fields. fromPoi copies the
 * coordinates, ids, title, snippet and tel from any POI and leaves the sharing fields null. In a
 * Parcel the POI part comes first, followed by one map keyed by field name.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlySharePOI extends POI implements Parcelable {
	private String leaveMessage;
	private List friendIds;
	private String sendingTime;
	private String sendingNickName;

	private FlySharePOI(double longitude, double latitude) {
		super(longitude, latitude);
	}

	protected FlySharePOI(Parcel in) {
		super(in);

		// The map keys must match those in writeToParcel; a key missing from the map gives null.
		Map dataMap = in.readHashMap(HashMap.class.getClassLoader());

		this.leaveMessage = (String) dataMap.get("leaveMessage");
		this.friendIds = (List) dataMap.get("friendIds");
		this.sendingTime = (String) dataMap.get("sendingTime");
		this.sendingNickName = (String) dataMap.get("sendingNickName");
	}

	public static FlySharePOI fromPoi(POI poi) {
		FlySharePOI flySharePOI = new FlySharePOI(poi.getLongitude(), poi.getLatitude());
		flySharePOI.setId(poi.getId());
		flySharePOI.setPoiId(poi.getPoiId());
		flySharePOI.setTitle(poi.getTitle());
		flySharePOI.setSnippet(poi.getSnippet());
		flySharePOI.setTel(poi.getTel());
		return flySharePOI;
	}

	public final List getFriendIds() {
		return friendIds;
	}

	public final void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}

	/**
	 * Empties the existing list in place, so any other holder of that list sees it cleared; does
	 * nothing when no list is set.
	 */
	public final void clearFriendIds() {
		if (friendIds != null) {
			friendIds.clear();
		}
	}

	public final String getLeaveMessage() {
		return leaveMessage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		Map dataMap = new HashMap();
		dataMap.put("leaveMessage", leaveMessage);
		dataMap.put("friendIds", friendIds);
		dataMap.put("sendingTime", sendingTime);
		dataMap.put("sendingNickName", sendingNickName);

		dest.writeMap(dataMap);
	}

	public static final Creator CREATOR = new FlySharePOICreator();

}
