/*
 * Parcelable factory that rebuilds RTGeoPoint instances by passing the parcel to RTGeoPoint's
 * parcel constructor, and allocates typed arrays when Android unparcels them.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTGeoPointCreator implements Parcelable.Creator<RTGeoPoint> {
	@Override
	public final RTGeoPoint createFromParcel(final Parcel source) {
		return new RTGeoPoint(source);
	}

	@Override
	public final RTGeoPoint[] newArray(final int size) {
		return new RTGeoPoint[size];
	}
}
