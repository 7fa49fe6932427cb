/*
 * A POI that also carries a free-text note and an ActivityRecord. Both are parceled after all of
 * POI's data, the note as a string and the record through Java serialization.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;

import java.io.Serializable;

public class RTPOI extends POI {

	public final static Creator CREATOR = new RTPOICreator();

	private ActivityRecord extra;
	
	private String note;
	
	public RTPOI(double longitude, double latitude) {
		super(longitude, latitude);
	}
	
	/**
	 * The note must be read before the serialized record, matching writeToParcel; a null record
	 * comes back as null.
	 */
	protected RTPOI(Parcel source) {
		super(source);
		this.note = source.readString();
		Serializable serializable = source.readSerializable();
		this.extra = serializable!=null?(ActivityRecord)serializable:null;
	}

	/**
	 * @param extra the extra to set
	 */
	public final void setExtra(ActivityRecord extra) {
		this.extra = extra;
	}

	/**
	 * @param note the note to set
	 */
	public final void setNote(String note) {
		this.note = note;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.note);
		dest.writeSerializable(this.extra);
	}
}
