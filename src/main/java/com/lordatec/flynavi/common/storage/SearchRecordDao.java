/*
 * Keeps a history of searched POIs in the SQLite table tbl_search_record, converting rows through
 * POIMapper. Saving first drops either an earlier row at the same coordinates or an old row beyond
 * the tenth, then inserts the new one. Reading returns at most the ten newest rows. Each method
 * holds the inherited LOCK and opens and closes its own database handle.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.POIMapper;
import com.lordatec.flynavi.model.POI;

import java.util.ArrayList;
import java.util.List;

public final class SearchRecordDao extends BaseDao {

	private DbMapper mapper = new POIMapper();

	public SearchRecordDao(Context context) {
		super(context);
	}

	public final boolean saveSearchRecord(POI searchRecord) {
		boolean saved = false;
		synchronized (LOCK) {
			long rowId = -1L;
			Cursor cursor = null;
			SQLiteDatabase db = null;
			POI old = null;
			try {
				db = getWritableDb();
				// Rows are walked newest first (highest id first), so position counts back from
				// the latest record.
				cursor = db.query("tbl_search_record", null, null, null, null, null, "id desc");
				if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
					boolean needDelete = false;
					int position = 0;
					do {
						POI searchRecordOld = (POI) mapper.fromCursor(cursor);
						// Matching uses exact E6 latitude and longitude, so searching the same
						// place again moves it to the newest slot instead of duplicating it.
						if ((searchRecordOld.getLatitudeE6() == searchRecord.getLatitudeE6())
								&& (searchRecordOld.getLongitudeE6() == searchRecord.getLongitudeE6())) {
							old = searchRecordOld;
							needDelete = true;
						} else if (position > 9) {
							old = (POI) mapper.fromCursor(cursor);
							needDelete = true;
						}
						position++;
					} while ((cursor.moveToNext() == true) && (needDelete == false));
					
					if (needDelete == true) {
						db.delete("tbl_search_record", "id=?", new String[] { String.valueOf(old.getId()) });
					}
				}
	            
				rowId = db.insert("tbl_search_record", null, mapper.toValues(searchRecord));
			} catch (Exception e) {
				rowId = -1L;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			// insert returns -1 on failure, and the catch also forces -1, so only a real row id
			// counts as saved.
			if (rowId > -1L) {
				saved = true;
			}
		}
		return saved;
	}

	public final List getRecentRecords() {
		synchronized (LOCK) {
			List<POI> result = null;
			Cursor cursor = null;
			SQLiteDatabase db = null;
			try {
				db = getReadableDb();
				cursor = db.query("tbl_search_record", null, null, null, null, null, "id desc");
				if (cursor != null && cursor.getCount() > 0) {
					int count;
					// The capacity is capped at 10 to match the loop limit below.
					List<POI> searchRecords = new ArrayList<POI>((count = cursor.getCount()) > 10 ? 10 : count);
					if (cursor.moveToFirst()) {
						int loaded = 0;
						do {
							searchRecords.add((POI) mapper.fromCursor(cursor));
							loaded++;
						} while (cursor.moveToNext() && loaded < 10);
					}
					result = searchRecords;
				}
			} catch (Exception e) {
				// 查询失败时返回 null
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			// The result is null when the table is empty or the query throws, not an empty list.
			return result;
		}
	}

	public final boolean clearSearchRecords() {
		int deletedRows = -1;
		synchronized (LOCK) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDb();
				deletedRows = db.delete("tbl_search_record", null, null);
			} catch (Exception e) {
				deletedRows = -1;
			} finally {
				if (db != null) {
					db.close();
				}
			}
			boolean result = false;
			// delete returns the number of rows removed, so an already empty table still reports
			// success; only an exception gives false.
			if (deletedRows >= 0) {
				result = true;
			}
			return result;
		}
	}

}
