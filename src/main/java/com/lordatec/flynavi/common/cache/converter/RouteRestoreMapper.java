/*
 * Persists a TimedItem describing a route to restore, with its timestamp, a restore flag and
 * flattened start and end POIs, and rebuilds it from the cursor's current row. Only the title,
 * snippet and coordinates of each endpoint are stored, so rebuilt POIs hold just those.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.TimedItem;

public final class RouteRestoreMapper implements DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		TimedItem restore = (TimedItem) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("reset_time", restore.getTimestamp());
		// The checked flag is written as 1 or 0; reading treats any nonzero value as true, so a
		// stored 2 would also read as checked.
		vvl.put("need_restore", restore.isChecked() ? 1 : 0);
		// getStart and getEnd must be non-null because their fields are read directly.
		vvl.put("start_title", restore.getStart().getTitle());
		vvl.put("start_snippet", restore.getStart().getSnippet());
		vvl.put("start_log", restore.getStart().getLongitude());
		vvl.put("start_lat", restore.getStart().getLatitude());
		vvl.put("end_title", restore.getEnd().getTitle());
		vvl.put("end_snippet", restore.getEnd().getSnippet());
		vvl.put("end_log", restore.getEnd().getLongitude());
		vvl.put("end_lat", restore.getEnd().getLatitude());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		int columnIdIndex = aCursor.getColumnIndex("id");
		int resetTimeIndex = aCursor.getColumnIndex("reset_time");
		int needRestoreIndex = aCursor.getColumnIndex("need_restore");
		int startTitleIndex = aCursor.getColumnIndex("start_title");
		int startSnippetIndex = aCursor.getColumnIndex("start_snippet");
		int startLogIndex = aCursor.getColumnIndex("start_log");
		int startLatIndex = aCursor.getColumnIndex("start_lat");
		int endTitleIndex = aCursor.getColumnIndex("end_title");
		int endSnippetIndex = aCursor.getColumnIndex("end_snippet");
		int endLogIndex = aCursor.getColumnIndex("end_log");
		int endLatIndex = aCursor.getColumnIndex("end_lat");
		// Coordinates are parsed from text with Double.valueOf before the POI exists, longitude
		// first as the constructor expects.
		POI startPoi = new POI(Double.valueOf(aCursor.getString(startLogIndex)), Double.valueOf(aCursor.getString(startLatIndex)));
		startPoi.setTitle(aCursor.getString(startTitleIndex));
		startPoi.setSnippet(aCursor.getString(startSnippetIndex));
		POI endPoi = new POI(Double.valueOf(aCursor.getString(endLogIndex)), Double.valueOf(aCursor.getString(endLatIndex)));
		endPoi.setTitle(aCursor.getString(endTitleIndex));
		endPoi.setSnippet(aCursor.getString(endSnippetIndex));
		TimedItem restore = new TimedItem();
		// The row id goes into the item's index, and reset_time into its timestamp.
		restore.setIndex(aCursor.getInt(columnIdIndex));
		restore.setTimestamp(aCursor.getLong(resetTimeIndex));
		restore.setChecked(aCursor.getInt(needRestoreIndex) != 0);
		restore.setStart(startPoi);
		restore.setEnd(endPoi);
		return restore;
	}

}
