/*
 * Rebuilds an RTMessage from a parcel that carries all of its fields as a single map keyed by
 * field name.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class RTMessageCreator implements Parcelable.Creator<RTMessage> {

	@Override
	public final RTMessage createFromParcel(final Parcel source) {

		// The writer must have put exactly one map with these keys into the parcel; the rich-text
		// flag is read from the key isRichText.
		final HashMap<String, Object> values = source
				.readHashMap(HashMap.class.getClassLoader());

		final RTMessage message = new RTMessage();
		message.msgId = (String) values.get("msgId");
		message.simpleDescribe = (String) values.get("simpleDescribe");
		// A key missing from the map yields null and the cast passes it through, while a value of
		// another type throws ClassCastException.
		message.createTime = (Long) values.get("createTime");
		message.richText = (Boolean) values.get("isRichText");
		message.detail = (String) values.get("detail");
		message.type = (Integer) values.get("type");

		return message;
	}

	@Override
	public final RTMessage[] newArray(final int size) {
		return new RTMessage[size];
	}
}
