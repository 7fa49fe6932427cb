/*
 * Rebuilds a POISearchKey from a parcel that holds one map, reading each field by its string key.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class POISearchKeyCreator implements Parcelable.Creator {

	@Override
	@SuppressWarnings("unchecked")
	public final Object createFromParcel(Parcel source) {
		// The values are read back as Strings and Integers, which the class loader of HashMap can
		// resolve.
		ClassLoader classLoader = HashMap.class.getClassLoader();
		HashMap<String, Object> map = source.readHashMap(classLoader);
		POISearchKey key = new POISearchKey();
		key.key = (String) map.get("key");
		key.searchType = (Integer) map.get("searchType");
		key.range = (Integer) map.get("range");
		key.city = (String) map.get("city");
		key.category = (String) map.get("category");
		// 只有经纬度都存在时才设置位置
		if ((Integer) map.get("longitude") != null
				&& (Integer) map.get("latitude") != null) {
			// The location is built only when both coordinate ints are present, taking longitude
			// first and latitude second; if either is missing, location is left as constructed.
			key.location = new RTGeoPoint(((Integer) map.get("longitude"))
					.intValue(), ((Integer) map.get("latitude")).intValue());
		}
		key.pageNum = (Integer) map.get("pageNum");
		return key;
	}

	@Override
	public final Object[] newArray(int size) {
		return new POISearchKey[size];
	}
}
