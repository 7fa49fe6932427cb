/*
 * Rebuilds an RTPOIType from a parcel that carries one map of its fields keyed by name.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class RTPOITypeCreator implements Parcelable.Creator<RTPOIType> {
	@Override
	public final RTPOIType createFromParcel(final Parcel source) {
		final HashMap<String, Object> values = source.readHashMap(HashMap.class.getClassLoader());
		final RTPOIType poiType = new RTPOIType();
		poiType.iconUrl = (String) values.get("iconUrl");
		poiType.name = (String) values.get("name");
		// The type id is read from the key poisId rather than typeId, so the writing side must
		// store it under that exact key.
		poiType.typeId = (Integer) values.get("poisId");
		return poiType;
	}

	@Override
	public final RTPOIType[] newArray(final int size) {
		return new RTPOIType[size];
	}
}
