/*
 * Stores a recorded route, a POISearchResult, as one flat row and rebuilds it from the cursor's
 * current row. Each endpoint POI is flattened into prefixed title, snippet and coordinate columns,
 * so only those four fields of each POI make the round trip; fromCursor creates fresh start and
 * end POIs from them and attaches them to a new result.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;

public final class RouteHistoryMapper implements DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		POISearchResult history = (POISearchResult) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("date", history.getDate());
		vvl.put("start_time", history.getStartTime());
		vvl.put("total_distance", history.getDistance());
		vvl.put("use_time", history.getUseTimeMillis());
		// getStartPoi and getEndPoi must be non-null, since each is dereferenced directly for its
		// fields.
		vvl.put("start_title", history.getStartPoi().getTitle());
		vvl.put("start_snippet", history.getStartPoi().getSnippet());
		// The *_log columns hold longitude and the *_lat columns latitude.
		vvl.put("start_log", history.getStartPoi().getLongitude());
		vvl.put("start_lat", history.getStartPoi().getLatitude());
		vvl.put("end_title", history.getEndPoi().getTitle());
		vvl.put("end_snippet", history.getEndPoi().getSnippet());
		vvl.put("end_log", history.getEndPoi().getLongitude());
		vvl.put("end_lat", history.getEndPoi().getLatitude());
		vvl.put("is_update_success", history.getUploadState());
		vvl.put("points", history.getPoints());
		vvl.put("record_time", history.getRecordTime());
		vvl.put("save_seconds", history.getSaveSeconds());
		vvl.put("rt_uid", history.getRtUid());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		int columnIdIndex = aCursor.getColumnIndex("id");
		int dateIndex = aCursor.getColumnIndex("date");
		int startTimeIndex = aCursor.getColumnIndex("start_time");
		int totalDistanceIndex = aCursor.getColumnIndex("total_distance");
		int useTimeIndex = aCursor.getColumnIndex("use_time");
		int startTitleIndex = aCursor.getColumnIndex("start_title");
		int startSnippetIndex = aCursor.getColumnIndex("start_snippet");
		int startLogIndex = aCursor.getColumnIndex("start_log");
		int startLatIndex = aCursor.getColumnIndex("start_lat");
		int endTitleIndex = aCursor.getColumnIndex("end_title");
		int endSnippetIndex = aCursor.getColumnIndex("end_snippet");
		int endLogIndex = aCursor.getColumnIndex("end_log");
		int endLatIndex = aCursor.getColumnIndex("end_lat");
		int isUpdateSuccessIndex = aCursor.getColumnIndex("is_update_success");
		int pointsIndex = aCursor.getColumnIndex("points");
		int recordTimeIndex = aCursor.getColumnIndex("record_time");
		int saveSecondsIndex = aCursor.getColumnIndex("save_seconds");
		int rtUidIndex = aCursor.getColumnIndex("rt_uid");
		// Coordinates are read as strings and parsed with Double.valueOf, whose result unboxes
		// into the POI constructor's longitude and latitude arguments; a POI rebuilt here gets
		// only title, snippet and position from the row.
		POI startPoi = new POI(Double.valueOf(aCursor.getString(startLogIndex)), Double.valueOf(aCursor.getString(startLatIndex)));
		startPoi.setTitle(aCursor.getString(startTitleIndex));
		startPoi.setSnippet(aCursor.getString(startSnippetIndex));
		POI endPoi = new POI(Double.valueOf(aCursor.getString(endLogIndex)), Double.valueOf(aCursor.getString(endLatIndex)));
		endPoi.setTitle(aCursor.getString(endTitleIndex));
		endPoi.setSnippet(aCursor.getString(endSnippetIndex));
		POISearchResult history = new POISearchResult();
		// The row id is read into the result but never written by toValues.
		history.setId(aCursor.getInt(columnIdIndex));
		history.setDate(aCursor.getString(dateIndex));
		history.setStartTime(aCursor.getString(startTimeIndex));
		history.setDistance(aCursor.getInt(totalDistanceIndex));
		// use_time and save_seconds come back through getString, record_time through getLong, and
		// total_distance and points through getInt.
		history.setUseTimeMillis(aCursor.getString(useTimeIndex));
		history.setStartPoi(startPoi);
		history.setEndPoi(endPoi);
		// is_update_success holds the upload state as an int, which is passed to setUploadState
		// unchanged rather than turned into a boolean.
		history.setUploadState(aCursor.getInt(isUpdateSuccessIndex));
		history.setPoints(aCursor.getInt(pointsIndex));
		history.setRecordTime(aCursor.getLong(recordTimeIndex));
		history.setSaveSeconds(aCursor.getString(saveSecondsIndex));
		history.setRtUid(aCursor.getString(rtUidIndex));
		return history;
	}

}
