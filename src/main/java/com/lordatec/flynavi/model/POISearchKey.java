/*
 * Deprecated holder of POI search parameters. Its package-private fields are filled from within
 * the package. It can only write itself to a parcel, as one HashMap, with the location flattened
 * to micro-degree integers.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

@Deprecated
public class POISearchKey implements Parcelable, Cloneable{
	
	public final static Creator CREATOR = new POISearchKeyCreator();

	String key;
	String city;
	String category;
	RTGeoPoint location;
	
	int range;
	int pageNum;
	int searchType;
	
	POISearchKey() { }
	
	@Override
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("key", this.key);
		dataMap.put("searchType", this.searchType);
		dataMap.put("range", this.range);
		dataMap.put("city", this.city);
		dataMap.put("category", this.category);
		// A null location leaves out both the "longitude" and "latitude" keys rather than storing
		// null values.
		if(this.location != null){
			dataMap.put("longitude", this.location.getLongitudeE6());
			dataMap.put("latitude", this.location.getLatitudeE6());
		}
		dataMap.put("pageNum", this.pageNum);
		dest.writeMap(dataMap);
	}

}
