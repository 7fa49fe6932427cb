/*
 * Parcelable creator that rebuilds a CouponDetail through its Parcel constructor and allocates
 * typed CouponDetail arrays.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponDetailCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CouponDetail(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CouponDetail[size];
	}
}
