package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RTLocationCreator implements Parcelable.Creator<RTLocation> {
	@Override
	public final RTLocation createFromParcel(final Parcel source) {
		return new RTLocation(source);
	}

	@Override
	public final RTLocation[] newArray(final int size) {
		return new RTLocation[size];
	}
}
