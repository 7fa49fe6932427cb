/*
 * Keeps one navigation-restore record, a TimedItem, in the tbl_naviRestore table, converting rows
 * with RouteRestoreMapper. saveRestore overwrites the first existing row, or inserts one when the
 * table is empty. loadRestore reads that first row back. Both lock on LOCK and close their handles
 * as FavoriteStore does.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.RouteRestoreMapper;
import com.lordatec.flynavi.model.TimedItem;

/***
 * 导航恢复数据存储
 * 
 */
public final class RestoreStore extends BaseDao {

	private DbMapper rowMapper = new RouteRestoreMapper();

	public RestoreStore(final Context context) {
		super(context);
	}

	public final boolean saveRestore(final TimedItem restore) {
		synchronized (LOCK) {
			long result = -1;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDb();
				cursor = db.query("tbl_naviRestore", null, null, null, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToPosition(0)) {
						final TimedItem old = (TimedItem) rowMapper.fromCursor(cursor);
						// The old row is read only for its index, which becomes the id of the row
						// to update. An update that touches zero rows still counts as success.
						result = db.update("tbl_naviRestore", rowMapper.toValues(restore), "id=?", new String[] { String.valueOf(old.getIndex()) });
					} else {
						// A non-empty cursor that cannot reach its first row is reported as
						// success even though nothing was written.
						result = 0;
					}
				} else {
					result = db.insert("tbl_naviRestore", null, rowMapper.toValues(restore));
				}
			} catch (Exception ex) {
				result = -1;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			return result > -1;
		}
	}

	public final TimedItem loadRestore() {
		synchronized (LOCK) {
			TimedItem restore = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getReadableDb();
				cursor = db.query("tbl_naviRestore", null, null, null, null, null, null);
				// The query has no ordering, so the first row is whichever one the query returns
				// first. null means there was no row or the read failed.
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(0)) {
					restore = (TimedItem) rowMapper.fromCursor(cursor);
				}
			} catch (Exception ex) {
				// ignore
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			return restore;
		}
	}
}
