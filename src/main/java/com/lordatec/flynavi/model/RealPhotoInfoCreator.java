/*
 * Parcelable factory that rebuilds RealPhotoInfo objects through their parcel constructor and
 * allocates RealPhotoInfo arrays of the requested size.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RealPhotoInfoCreator implements Parcelable.Creator<RealPhotoInfo> {
	@Override
	public final RealPhotoInfo createFromParcel(final Parcel source) {
		return new RealPhotoInfo(source);
	}

	@Override
	public final RealPhotoInfo[] newArray(final int size) {
		return new RealPhotoInfo[size];
	}
}
