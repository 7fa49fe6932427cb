/*
 * A POI category entry with id, name and icon URL. It can only write itself to a parcel, as a
 * single HashMap.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class RTPOIType implements Parcelable{
	
	public final static Creator CREATOR = new RTPOITypeCreator();
	
	Integer typeId;
	String name;
	String iconUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("iconUrl", this.iconUrl);
		dataMap.put("name", this.name);
		// typeId is stored under the key "poisId", not "typeId".
		dataMap.put("poisId", this.typeId);
		dest.writeMap(dataMap);
	}

}
