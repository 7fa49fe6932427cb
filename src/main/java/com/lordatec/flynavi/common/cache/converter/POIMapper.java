/*
 * Converts POI objects to and from database rows, keeping coordinates as text and adding a city
 * code; the row id is read back but never written.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.POI;

public final class POIMapper implements DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		POI poi = (POI) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("poi_id", poi.getPoiId());
		vvl.put("title", poi.getTitle());
		vvl.put("snippet", poi.getSnippet());
		vvl.put("tel", poi.getTel());
		vvl.put("cityCode", poi.getCityCode());
		// String.valueOf gives text that Double.parseDouble turns back into the identical double.
		vvl.put("longitude", String.valueOf(poi.getLongitude()));
		vvl.put("latitude", String.valueOf(poi.getLatitude()));
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		// Longitude and latitude are parsed first because the POI constructor takes them,
		// longitude before latitude, before the remaining setters run.
		POI poi = new POI(Double.parseDouble(aCursor.getString(aCursor.getColumnIndex("longitude"))), 
				Double.parseDouble(aCursor.getString(aCursor.getColumnIndex("latitude"))));
		poi.setId(aCursor.getInt(aCursor.getColumnIndex("id")));
		poi.setPoiId(aCursor.getString(aCursor.getColumnIndex("poi_id")));
		poi.setTitle(aCursor.getString(aCursor.getColumnIndex("title")));
		poi.setSnippet(aCursor.getString(aCursor.getColumnIndex("snippet")));
		poi.setTel(aCursor.getString(aCursor.getColumnIndex("tel")));
		poi.setCityCode(aCursor.getString(aCursor.getColumnIndex("cityCode")));
		return poi;
	}

}
