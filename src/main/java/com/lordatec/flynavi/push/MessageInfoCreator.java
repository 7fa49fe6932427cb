/*
 * Parcelable factory for MessageInfo: rebuilds one through its Parcel constructor, or allocates
 * typed arrays.
 */
package com.lordatec.flynavi.push;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageInfoCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new MessageInfo[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new MessageInfo(parcel);
	}
}
