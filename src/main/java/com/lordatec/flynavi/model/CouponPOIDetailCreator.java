/*
 * Parcelable creator that rebuilds a CouponPOIDetail through its Parcel constructor and allocates
 * typed CouponPOIDetail arrays for newArray.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponPOIDetailCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CouponPOIDetail(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CouponPOIDetail[size];
	}
}
