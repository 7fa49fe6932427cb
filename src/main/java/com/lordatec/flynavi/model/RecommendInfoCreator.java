/*
 * Parcelable factory that rebuilds RecommendInfo objects through their parcel constructor and
 * allocates RecommendInfo arrays of the requested size.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendInfoCreator implements Parcelable.Creator<RecommendInfo> {
	@Override
	public final RecommendInfo createFromParcel(final Parcel source) {
		return new RecommendInfo(source);
	}

	@Override
	public final RecommendInfo[] newArray(final int size) {
		return new RecommendInfo[size];
	}
}
