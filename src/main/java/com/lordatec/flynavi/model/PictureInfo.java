/*
 * Holds the large, medium and small URLs of one picture. It is built from a JSON object or a JSON
 * array of objects, and it parcels the three strings in a fixed order.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureInfo implements Parcelable{
	
	public final static Creator CREATOR = new PictureInfoCreator();
	private String bigUrl;
	private String middleUrl;
	private String smallUrl;
	
	public PictureInfo() { }
	
	public PictureInfo(Parcel source) {
		this.bigUrl = source.readString();
		this.middleUrl = source.readString();
		this.smallUrl = source.readString();
	}

	/**
	 * @return the bigUrl
	 */
	public final String getBigUrl() {
		return bigUrl;
	}

	/**
	 * org.json's isNull is true for both a missing key and an explicit JSON null, so either case
	 * leaves that URL null instead of throwing.
	 */
	public static PictureInfo fromJson(JSONObject obj) throws JSONException {
		PictureInfo pictureInfo = new PictureInfo();
		pictureInfo.bigUrl = (obj.isNull("bigUrl")?null:obj.getString("bigUrl"));
		pictureInfo.smallUrl = (obj.isNull("smallUrl")?null:obj.getString("smallUrl"));
		pictureInfo.middleUrl = (obj.isNull("middleUrl")?null:obj.getString("middleUrl"));
		return pictureInfo;
	}
	
	/**
	 * Keeps the array's order; an empty array gives an empty list. An element that is not a JSON
	 * object makes getJSONObject throw JSONException.
	 */
	public static List<PictureInfo> fromJsonArray(JSONArray array) throws JSONException{
		int length = array.length();
		List<PictureInfo> infos = new ArrayList<PictureInfo>();
		for(int i=0; i<length; i++){
			JSONObject obj = array.getJSONObject(i);
			infos.add(fromJson(obj));
		}
		return infos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the middleUrl
	 */
	public final String getMiddleUrl() {
		return middleUrl;
	}

	@Override
	public String toString() {
		return "PictureInfo [bigUrl=" + bigUrl + ", middleUrl=" + middleUrl
				+ ", smallUrl=" + smallUrl + "]";
	}

	/**
	 * The order must match the Parcel constructor: big, middle, small.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.bigUrl);
		dest.writeString(this.middleUrl);
		dest.writeString(this.smallUrl);
	}
	
}
