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
		boolean flag = false;
		synchronized (LOCK) {
			long l = -1L;
			Cursor cursor = null;
			SQLiteDatabase db = null;
			POI old = null;
			try {
				db = getWritableDb();
				cursor = db.query("tbl_search_record", null, null, null, null, null, "id desc");
				if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
					boolean needDelete = false;
					int i = 0;
					do {
						POI searchRecordOld = (POI) mapper.fromCursor(cursor);
						if ((searchRecordOld.getLatitudeE6() == searchRecord.getLatitudeE6())
								&& (searchRecordOld.getLongitudeE6() == searchRecord.getLongitudeE6())) {
							old = searchRecordOld;
							needDelete = true;
						} else if (i > 9) {
							old = (POI) mapper.fromCursor(cursor);
							needDelete = true;
						}
						i++;
					} while ((cursor.moveToNext() == true) && (needDelete == false));
					
					if (needDelete == true) {
						db.delete("tbl_search_record", "id=?", new String[] { String.valueOf(old.getId()) });
					}
				}
	            
				l = db.insert("tbl_search_record", null, mapper.toValues(searchRecord));
			} catch (Exception localException) {
				l = -1L;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			if (l > -1L) {
				flag = true;
			}
		}
		return flag;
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
					int i;
					List<POI> searchRecords = new ArrayList<POI>((i = cursor.getCount()) > 10 ? 10 : i);
					if (cursor.moveToFirst()) {
						int j = 0;
						do {
							searchRecords.add((POI) mapper.fromCursor(cursor));
							j++;
						} while (cursor.moveToNext() && j < 10);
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
			return result;
		}
	}

	public final boolean clearSearchRecords() {
		int i = -1;
		synchronized (LOCK) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDb();
				i = db.delete("tbl_search_record", null, null);
			} catch (Exception localException) {
				i = -1;
			} finally {
				if (db != null) {
					db.close();
				}
			}
			boolean result = false;
			if (i >= 0) {
				result = true;
			}
			return result;
		}
	}

}
