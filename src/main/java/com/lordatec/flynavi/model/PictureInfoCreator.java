/*
 * Parcelable creator that passes each parcel to PictureInfo's Parcel constructor and allocates
 * typed PictureInfo arrays.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureInfoCreator
	implements Parcelable.Creator
{

	PictureInfoCreator()
	{
	}

	public final Object createFromParcel(Parcel parcel)
	{
		return new PictureInfo(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new PictureInfo[i];
	}
}
