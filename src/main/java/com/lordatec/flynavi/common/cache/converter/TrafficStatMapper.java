package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.ShareInfo;

public final class TrafficStatMapper implements DbMapper {

	public static ShareInfo trafficFromCursor(Cursor aCursor) {
		int yearIndex = aCursor.getColumnIndex("year");
		int mothIndex = aCursor.getColumnIndex("moth");
		int trafficIndex = aCursor.getColumnIndex("traffic");
		ShareInfo restore = new ShareInfo();
		restore.setTitle(aCursor.getString(yearIndex));
		restore.setContent(aCursor.getString(mothIndex));
		restore.setUrl(aCursor.getString(trafficIndex));
		return restore;
	}

	@Override
	public final ContentValues toValues(Object aObj) {
		ShareInfo stat = (ShareInfo) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("year", stat.getTitle());
		vvl.put("moth", stat.getContent());
		vvl.put("traffic", stat.getUrl());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		return trafficFromCursor(aCursor);
	}

}
