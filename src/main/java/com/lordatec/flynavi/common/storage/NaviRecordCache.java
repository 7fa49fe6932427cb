/*
 * Stores navigation destinations as POISearchResult rows in tbl_naviRecord and offers listing,
 * filtering by sync state, insertion, update and deletion by record id. Each method holds LOCK,
 * opens its own database handle and closes it before returning, and converts rows through
 * naviConverter. Only addNaviRecord and clearNaviRecords catch exceptions; in the others a
 * database exception reaches the caller.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.RouteHistoryMapper;
import com.lordatec.flynavi.model.POISearchResult;

import java.util.ArrayList;
import java.util.List;

public final class NaviRecordCache extends BaseDao {
    /**
     * Set in the constructor to a RouteHistoryMapper, which maps rows to POISearchResult and back.
     */
    private DbMapper naviConverter = null;

    public NaviRecordCache(Context context) {
        super(context);
        this.naviConverter = new RouteHistoryMapper();
    }

    /**
     * Returns every record, highest id first, or an empty list when there are none.
     */
    public final List<POISearchResult> getNaviRecords() {
        synchronized (LOCK) {
            List<POISearchResult> resultList = new ArrayList();
            SQLiteDatabase db = getReadableDb();
            Cursor cursor = db.query("tbl_naviRecord", null, null, null, null, null, "id DESC");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    resultList.add((POISearchResult) naviConverter.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return resultList;
        }
    }

    /**
     * 获取最近10条导航记录
     */
    public final List<POISearchResult> getLatestNaviRecords() {
        synchronized (LOCK) {
            List<POISearchResult> resultList = new ArrayList<POISearchResult>();
            SQLiteDatabase db = getReadableDb();
            // The limit argument caps the query at ten rows, so the list holds at most the ten
            // records with the highest ids.
            Cursor cursor = db.query("tbl_naviRecord", null, null, null, null, null, "id DESC", String.valueOf(10));
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    resultList.add((POISearchResult) naviConverter.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return resultList;
        }
    }

    /**
     * Selects records whose is_update_success is not 1. Under SQL comparison rules a row where
     * that column is NULL does not satisfy <> and is left out.
     */
    public final List<POISearchResult> getUnsyncedNaviRecords() {
        synchronized (LOCK) {
            List<POISearchResult> resultList = new ArrayList();
            SQLiteDatabase db = getReadableDb();
            Cursor cursor = db.query("tbl_naviRecord", null, "is_update_success <> ? ", new String[]{String.valueOf(1)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    resultList.add((POISearchResult) naviConverter.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return resultList;
        }
    }

    /**
     * Inserts one record; an insert exception is printed and swallowed, so callers get no signal
     * of it.
     */
    public final void addNaviRecord(POISearchResult searchResult) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDb();
            try {
                db.insert("tbl_naviRecord", null, this.naviConverter.toValues(searchResult));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
        }
    }

    /**
     * Deletes every record and returns true, or false if opening or deleting throws.
     */
    public final boolean clearNaviRecords() {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = getWritableDb();
                db.delete("tbl_naviRecord", null, null);
                db.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Overwrites the record whose id equals recordId with the values of searchResult; no row
     * changes if that id does not exist.
     */
    public final void updateNaviRecord(POISearchResult searchResult, int recordId) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDb();
            db.update("tbl_naviRecord", this.naviConverter.toValues(searchResult), "id=?", new String[]{String.valueOf(recordId)});
            db.close();
        }
    }

    /**
     * Removes the record with id recordId; an absent id deletes nothing.
     */
    public final void deleteNaviRecord(int recordId) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDb();
            db.delete("tbl_naviRecord", "id=?", new String[]{String.valueOf(recordId)});
            db.close();
        }
    }
}
