/*
 * Parcelable creator that rebuilds a POISearchKeyV2 through its Parcel constructor and allocates
 * typed POISearchKeyV2 arrays.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class POISearchKeyV2Creator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new POISearchKeyV2(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new POISearchKeyV2[size];
	}
}
