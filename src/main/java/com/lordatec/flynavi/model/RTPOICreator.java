/*
 * Parcelable factory for RTPOI objects: createFromParcel builds an RTPOI from the parcel, while
 * newArray returns an array typed as POI.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTPOICreator implements Parcelable.Creator {
	@Override
	public final RTPOI createFromParcel(final Parcel source) {
		return new RTPOI(source);
	}

	@Override
	public final POI[] newArray(final int size) {
		return new POI[size];
	}
}
