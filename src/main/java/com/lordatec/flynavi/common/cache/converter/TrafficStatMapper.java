/*
 * Maps a ShareInfo traffic record of year, month and traffic, all as strings, to and from a
 * database row.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.ShareInfo;

public final class TrafficStatMapper implements DbMapper {

	public static ShareInfo trafficFromCursor(Cursor aCursor) {
		int yearIndex = aCursor.getColumnIndex("year");
		// The month lives in the column spelled moth, on both write and read.
		int mothIndex = aCursor.getColumnIndex("moth");
		int trafficIndex = aCursor.getColumnIndex("traffic");
		// No id column is read, so the rebuilt record carries only the three stored values.
		ShareInfo restore = new ShareInfo();
		restore.setYear(aCursor.getString(yearIndex));
		restore.setMonth(aCursor.getString(mothIndex));
		restore.setTraffic(aCursor.getString(trafficIndex));
		return restore;
	}

	@Override
	public final ContentValues toValues(Object aObj) {
		ShareInfo stat = (ShareInfo) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("year", stat.getYear());
		vvl.put("moth", stat.getMonth());
		vvl.put("traffic", stat.getTraffic());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		return trafficFromCursor(aCursor);
	}

}
