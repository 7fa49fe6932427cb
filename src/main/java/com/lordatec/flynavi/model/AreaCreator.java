/*
 * Rebuilds an Area from a parcel that holds one HashMap, copying five entries by key into the new
 * object's fields. Whatever writes the parcel must store the same keys, with String values and one
 * Boolean value.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class AreaCreator
	implements Parcelable.Creator
{

	AreaCreator()
	{
	}

	public final Object createFromParcel(Parcel parcel)
	{
		HashMap map = parcel.readHashMap(HashMap.class.getClassLoader());
		Area area = new Area();
		area.cityCode = (String)map.get("cityCode");
		area.cityName = (String)map.get("cityName");
		area.provinceCode = (String)map.get("provinceCode");
		area.provinceName = (String)map.get("provinceName");
		// The map key has an "is" prefix that the field name drops.
		area.supportTraffic = (Boolean)map.get("isSupportTraffic");
		return area;
	}

	public final Object[] newArray(int i)
	{
		return new Area[i];
	}
}
