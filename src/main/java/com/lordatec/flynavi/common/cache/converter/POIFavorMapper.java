/*
 * Converts POIFavor favourites to and from database rows, storing coordinates as text and
 * rebuilding the favourite from the cursor's current row.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.POIFavor;

public final class POIFavorMapper implements DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		POIFavor poi = (POIFavor) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("poi_id", poi.getPoiId());
		vvl.put("title", poi.getTitle());
		vvl.put("snippet", poi.getSnippet());
		vvl.put("tel", poi.getTel());
		// Coordinates go in as the strings from String.valueOf, which round-trip exactly through
		// Double.parseDouble, so 116.397 is stored as "116.397" and parsed back to the same
		// double.
		vvl.put("longitude", String.valueOf(poi.getLongitude()));
		vvl.put("latitude", String.valueOf(poi.getLatitude()));
		vvl.put("fav_type", poi.getFavType());
		vvl.put("is_carefree", poi.isCareFree());
		vvl.put("service_id", poi.getServiceId());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		int columnIdIndex = aCursor.getColumnIndex("id");
		int poiIdIndex = aCursor.getColumnIndex("poi_id");
		int titleIndex = aCursor.getColumnIndex("title");
		int snippetIndex = aCursor.getColumnIndex("snippet");
		int telIndex = aCursor.getColumnIndex("tel");
		int longitudeIndex = aCursor.getColumnIndex("longitude");
		int latitudeIndex = aCursor.getColumnIndex("latitude");
		int favTypeIndex = aCursor.getColumnIndex("fav_type");
		int isCarefreeIndex = aCursor.getColumnIndex("is_carefree");
		int serviceIdIndex = aCursor.getColumnIndex("service_id");
		// The constructor needs both coordinates, longitude first and then latitude, so they are
		// parsed before any other field is set.
		POIFavor poi = new POIFavor(Double.parseDouble(aCursor.getString(longitudeIndex)), Double.parseDouble(aCursor.getString(latitudeIndex)));
		poi.setId(aCursor.getInt(columnIdIndex));
		poi.setPoiId(aCursor.getString(poiIdIndex));
		poi.setTitle(aCursor.getString(titleIndex));
		poi.setSnippet(aCursor.getString(snippetIndex));
		poi.setTel(aCursor.getString(telIndex));
		poi.setFavType(aCursor.getString(favTypeIndex));
		// is_carefree is written as a boolean, and only a stored 1 reads back as true.
		poi.setCareFree(aCursor.getInt(isCarefreeIndex) == 1);
		poi.setServiceId(aCursor.getInt(serviceIdIndex));
		return poi;
	}

}
