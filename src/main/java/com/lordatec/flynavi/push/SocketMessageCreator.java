/*
 * Parcelable factory for SocketMessage: rebuilds one through its Parcel constructor, or allocates
 * typed arrays.
 */
package com.lordatec.flynavi.push;

import android.os.Parcel;
import android.os.Parcelable;

final class SocketMessageCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SocketMessage(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SocketMessage[size];
	}

}
