/*
 * Reads ShareInfo traffic records from the SQLite table tbl_traffic, mapping each row through
 * TrafficStatMapper. One method looks up a record by year and month, and the other scans the whole
 * table. Both hold the inherited LOCK and close the cursor and the database before returning.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.TrafficStatMapper;
import com.lordatec.flynavi.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量信息存储类
 *
 */
public final class TrafficDao extends BaseDao {

	private TrafficStatMapper trafficMapper = null;

	public TrafficDao(Context context) {
		super(context);
		trafficMapper = new TrafficStatMapper();
	}

	public final ShareInfo findTraffic(String year, String month) {
		ShareInfo info = null;
		synchronized (LOCK) {
			SQLiteDatabase db = getReadableDb();
			// Year and month are passed as bound string arguments, and only the first matching row
			// is mapped.
			Cursor cursor = db.query("tbl_traffic", null, "year=? and moth=?", new String[] { year, month }, null, null, null);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				info = trafficMapper.trafficFromCursor(cursor);
			}
			cursor.close();
			db.close();
		}
		// The result is null when no row matches.
		return info;
	}

	/**
	 * 获得全部流量信息
	 */
	public final List getAllTraffic() {
		synchronized (LOCK) {
			List<ShareInfo> result = null;
			SQLiteDatabase db = getReadableDb();
			Cursor cursor = db.query("tbl_traffic", null, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				result = new ArrayList<ShareInfo>();
				// An empty table gives null rather than an empty list; otherwise every row is
				// mapped in cursor order.
				while (!cursor.isAfterLast()) {
					result.add(trafficMapper.trafficFromCursor(cursor));
					cursor.moveToNext();
				}
			}
			cursor.close();
			db.close();
			return result;
		}
	}
}
