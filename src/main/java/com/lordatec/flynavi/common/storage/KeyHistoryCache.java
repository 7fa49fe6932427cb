/*
 * Keeps a short history of search keys in tbl_key_history, one list per numeric type.
 * addKeyHistory moves a repeated key to the top by deleting its old row before inserting, and
 * otherwise trims one row beyond the first ten; getRecentKeys and clearKeyHistory act only on type
 * 3. Each method holds LOCK, opens and closes its own database, swallows any Exception and
 * rethrows an Error after cleanup.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.KeyTypeMapper;
import com.lordatec.flynavi.model.CountedName;

public final class KeyHistoryCache extends BaseDao {
    /**
     * Converts between CountedName objects and key-history rows for both reads and writes.
     */
    private DbMapper keyConverter = new KeyTypeMapper();

    public KeyHistoryCache(Context context) {
        super(context);
    }

    /**
     * Returns the names of up to ten type-3 keys, highest id first, or null when there are none.
     * If an Exception occurs after the array is created, the partly filled array is returned.
     */
    public final String[] getRecentKeys() {
        String[] recentKeys = null;
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                db = getReadableDb();
                cursor = db.query("tbl_key_history", null, "type=?", new String[]{String.valueOf(3)}, null, null, "id desc");
                if (cursor != null && cursor.getCount() > 0) {
                    int count = cursor.getCount();
                    // The array is sized to at most ten and the loop also stops at i < 10, so 25
                    // stored rows give an array of 10 filled from the first ten rows.
                    if (count > 10) {
                        count = 10;
                    }
                    recentKeys = new String[count];
                    if (cursor.moveToFirst()) {
                        int i = 0;
                        do {
                            recentKeys[i] = ((CountedName) this.keyConverter.fromCursor(cursor)).getName();
                            i++;
                        } while (cursor.moveToNext() && i < 10);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Error error) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                throw error;
            }
        }
        return recentKeys;
    }

    /**
     * Records key under its own type and returns whether the insert produced a row id. An empty or
     * null name is rejected before any database access.
     */
    public final boolean addKeyHistory(CountedName key) {
        long rowId;
        boolean added;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        synchronized (LOCK) {
            try {
                if (TextUtils.isEmpty(key.getName())) {
                    return false;
                }
                db = getWritableDb();
                cursor = db.query("tbl_key_history", null, "type=?", new String[]{String.valueOf(key.getType())}, null, null, "id desc");
                CountedName orgKey = null;
                // Scans rows of the same type from highest id down, choosing at most one row to
                // delete: the first with an equal name, or else the row at position 10, the
                // eleventh. Example: with eleven stored keys and no match, the eleventh is deleted
                // and the new key inserted, leaving eleven; with ten and no match, nothing is
                // deleted and the count becomes eleven.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int position = 0;
                    // 找到相同关键字的记录，或超过10条时取当前这条，作为要删除的记录
                    while (true) {
                        CountedName oldKey = (CountedName) this.keyConverter.fromCursor(cursor);
                        if (oldKey.getName().equals(key.getName())) {
                            orgKey = oldKey;
                            break;
                        }
                        if (position > 9) {
                            orgKey = (CountedName) this.keyConverter.fromCursor(cursor);
                            break;
                        }
                        position++;
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
                // Deleting the matched row before inserting lets a repeated key come back as the
                // newest entry instead of appearing twice.
                if (orgKey != null) {
                    db.delete("tbl_key_history", "id=?", new String[]{String.valueOf(orgKey.getId())});
                }
                rowId = db.insert("tbl_key_history", null, this.keyConverter.toValues(key));
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                added = rowId > -1;
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                added = false;
            } catch (Error error) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                throw error;
            }
        }
        return added;
    }

    /**
     * Deletes only type-3 keys; rows of other types stay. Any deleted-row count, including zero,
     * returns true.
     */
    public final boolean clearKeyHistory() {
        SQLiteDatabase db = null;
        boolean cleared;
        synchronized (LOCK) {
            try {
                db = getWritableDb();
                long deletedRows = db.delete("tbl_key_history", "type=?", new String[]{String.valueOf(3)});
                if (db != null) {
                    db.close();
                }
                cleared = deletedRows >= 0;
            } catch (Exception e) {
                if (db != null) {
                    db.close();
                }
                cleared = false;
            } catch (Error error) {
                if (db != null) {
                    db.close();
                }
                throw error;
            }
        }
        return cleared;
    }
}
