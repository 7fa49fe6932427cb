/*
 * Reads and writes favorite rows in the tbl_favorites SQLite table, converting between rows and
 * POIFavor objects through one POIFavorMapper. Every method synchronizes on the inherited LOCK,
 * opens a database handle from BaseDao, runs its query or change, and closes the cursor and handle
 * in finally, so no handle outlives a call. Errors are swallowed. The boolean methods report
 * false, countFavorites reports -1, and the list methods return null.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.POIFavorMapper;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻松点或我的收藏夹写入、读取操作 
 * 
 *
 */
public final class FavoriteStore extends BaseDao {

	/**
	 * Used by every method here in both directions: fromCursor builds an object from the cursor's
	 * current row, and toValues builds the column values for insert or update.
	 */
	private DbMapper rowMapper = new POIFavorMapper();

	public FavoriteStore(final Context context) {
		super(context);
	}

	/**
	 * 根据坐标属性查找收藏
	 * 
	 * @param mLoc
	 * @return 匹配的最后一条收藏，未找到或出错时为null
	 */
	public final POIFavor findFavorite(RTGeoPoint mLoc) {
		synchronized (LOCK) {
			POIFavor favorite = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = super.getReadableDb();
				// The coordinates are bound as their String.valueOf text, so only a row whose
				// stored longitude and latitude equal the point's values matches.
				cursor = db.query("tbl_favorites", null, "longitude=? and latitude=?",
				        new String[] { String.valueOf(mLoc.getLongitude()), String.valueOf(mLoc.getLatitude()) }, null,
				        null, null);
				// favorite is overwritten on each row. With two rows at the same point, the one
				// the cursor yields second is returned; with no rows, null is returned.
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						favorite = (POIFavor) rowMapper.fromCursor(cursor);
					} while (cursor.moveToNext());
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
			return favorite;
		}
	}

	public final boolean deleteFavorite(final int id) {
		synchronized (LOCK) {
			int result = -1;
			SQLiteDatabase db = null;
			try {
				db = super.getWritableDb();
				result = db.delete("tbl_favorites", "id=?", new String[] { String.valueOf(id) });
			} catch (Exception ex) {
				// ignore
			} finally {
				if (db != null) {
					db.close();
				}
			}
			// delete returns the number of rows removed, so deleting an id that matches no row
			// still reports true. Only an exception leaves -1 and gives false.
			return result >= 0;
		}
	}

	public final boolean insertFavorite(final POIFavor favorite) {
		synchronized (LOCK) {
			long result = -1;
			SQLiteDatabase db = null;
			try {
				db = getWritableDb();
				result = db.insert("tbl_favorites", null, rowMapper.toValues(favorite));
			} catch (Exception ex) {
				// ignore
			} finally {
				if (db != null) {
					db.close();
				}
			}
			// insert returns the new row id, or -1 when the row could not be inserted, which
			// becomes false.
			return result > -1;
		}
	}

	public final boolean replaceFavorites(final List data) {
		synchronized (LOCK) {
			SQLiteDatabase db = null;
			boolean succeed = false;
			try {
				db = super.getWritableDb();
				// The delete and all inserts share one transaction. If anything throws before
				// setTransactionSuccessful, such as iterating a null list, endTransaction in
				// finally rolls back the delete too, and the previous favorites stay in place.
				db.beginTransaction();
				db.delete("tbl_favorites", null, null);
				for (final Object obj : data) {
					db.insert("tbl_favorites", null, rowMapper.toValues(obj));
				}
				db.setTransactionSuccessful();
				succeed = true;
			} catch (Exception ex) {
				// ignore
			} finally {
				if (db != null) {
					// A transaction is open only if beginTransaction was reached, so
					// endTransaction is skipped when getWritableDb or beginTransaction itself
					// threw.
					if (db.inTransaction()) {
						db.endTransaction();
					}
					db.close();
				}
			}
			return succeed;
		}
	}

	public final boolean updateFavorite(final POIFavor favorite) {
		synchronized (LOCK) {
			int result = -1;
			SQLiteDatabase db = null;
			try {
				db = getWritableDb();
				result = db.update("tbl_favorites", rowMapper.toValues(favorite), "id=?",
				        new String[] { String.valueOf(favorite.getId()) });
			} catch (Exception ex) {
				// ignore
			} finally {
				if (db != null) {
					db.close();
				}
			}
			// As with delete, an id matching no row updates zero rows and still reports true.
			return result >= 0;
		}
	}

	public final int countFavorites() {
		synchronized (LOCK) {
			int result = -1;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDb();
				cursor = db.query("tbl_favorites", null, null, null, null, null, null);
				// The count is the size of a cursor over every row. A null cursor counts as 0, and
				// -1 is kept for a failed query.
				result = cursor != null ? cursor.getCount() : 0;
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
			return result;
		}
	}

	public final List getAllFavorites() {
		synchronized (LOCK) {
			List result = null;
			// 30 is only the starting capacity; the list grows for larger tables.
			final List favorites = new ArrayList(30);
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = super.getReadableDb();
				cursor = db.query("tbl_favorites", null, null, null, null, null, null);
				// result is assigned only after the loop finishes, so a failure partway through
				// returns null rather than a partial list. An empty table gives an empty list.
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						favorites.add(rowMapper.fromCursor(cursor));
					} while (cursor.moveToNext());
				}
				// 出错时返回null
				result = favorites;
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
			return result;
		}
	}

	/***
	 * 获取轻松点收藏列表
	 * 
	 * @return 轻松点收藏，出错时为null
	 */
	public final List getCarefreeFavorites() {
		synchronized (LOCK) {
			List result = null;
			final List favorites = new ArrayList(4);
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = super.getReadableDb();
				// Carefree favorites are the rows whose is_carefree column equals 1.
				cursor = db.query("tbl_favorites", null, "is_carefree=?", new String[] { String.valueOf(1) }, null,
				        null, null);
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						favorites.add(rowMapper.fromCursor(cursor));
					} while (cursor.moveToNext());
				}
				result = favorites;
			} catch (Exception ex) {
				// Unlike the other methods, this one prints a failure to standard error before
				// returning null.
				ex.printStackTrace();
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

	/**
	 * 删除所有收藏
	 * 
	 * @return 是否删除成功
	 */
	public final boolean deleteAllFavorites() {
		synchronized (LOCK) {
			int result = -1;
			SQLiteDatabase db = null;
			try {
				db = getWritableDb();
				// A null where clause removes every row; the returned count is only used to tell
				// success from failure.
				result = db.delete("tbl_favorites", null, null);
			} catch (Exception ex) {
				// ignore
			} finally {
				if (db != null) {
					db.close();
				}
			}
			return result >= 0;
		}
	}

}
