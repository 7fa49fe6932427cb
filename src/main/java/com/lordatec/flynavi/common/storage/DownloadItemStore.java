/*
 * Reads and writes rows of tbl_downloaditem, mapping each one to and from a NavInfo through
 * DownloadItemMapper. Every public method holds BaseDao's LOCK for its whole body, opens the
 * database with getWritableDb or getReadableDb, and closes it afterwards. Inserts look up the
 * item's id again by itemKey and version, so the caller's object ends up holding the stored row
 * id. Updates and deletes then match rows by that id.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DownloadItemMapper;
import com.lordatec.flynavi.model.NavInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadItemStore extends BaseDao {

    /**
     * Converts a NavInfo to ContentValues for writes, and a cursor row back to a NavInfo for
     * reads.
     */
    private DownloadItemMapper converter = null;

    public DownloadItemStore(Context context) {
        super(context);

        this.converter = new DownloadItemMapper();
    }

    /**
     * Updates each NavInfo by its id inside one transaction. A null or empty list returns without
     * opening the database. Exceptions are not caught: a non-NavInfo element makes the cast throw,
     * endTransaction then rolls back the earlier updates, and the exception reaches the caller.
     */
    public final void updateItems(List items) {
        synchronized (LOCK) {
            int number = 0;

            if (items != null && !items.isEmpty()) {
                number = 1;
            }

            if (number != 0) {
                SQLiteDatabase database = getWritableDb();

                database.beginTransaction();
                try {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        NavInfo item = (NavInfo) iterator.next();
                        database.update("tbl_downloaditem", converter.downloadItemToValues(item), "id=?  ", new String[]{String.valueOf(item.getId())});
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    database.close();
                }
            }
        }
    }

    public final boolean updateItem(NavInfo item) {
        synchronized (LOCK) {
            SQLiteDatabase database = getWritableDb();
            // Returns true when a row with the item's id was changed. An item whose id was never
            // filled in from the database matches no row and gives false.
            long result = database.update("tbl_downloaditem", converter.downloadItemToValues(item), "id=?  ", new String[]{String.valueOf(item.getId())});
            database.close();

            return result > 0;
        }
    }

    /**
     * Removes every row whose type equals the argument. It returns true if at least one row was
     * deleted, and false if none matched or the delete threw.
     */
    public final boolean deleteByType(String type) {
        synchronized (LOCK) {
            boolean isSuccess = false;
            SQLiteDatabase database = getWritableDb();
            try {
                int count = database.delete("tbl_downloaditem", "type=? ", new String[]{type});
                if (count != 0) {
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.close();
            }
            return isSuccess;
        }
    }

    /**
     * Inserts the item, then copies its stored id into it through refreshItemId. If either step
     * throws, the exception is printed and the id the item already had is returned.
     */
    public final long insertItem(NavInfo item) {
        synchronized (LOCK) {
            SQLiteDatabase database = getWritableDb();
            try {
                database.insert("tbl_downloaditem", null, converter.downloadItemToValues(item));
                refreshItemId(database, item);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.close();
            }
            return item.getId();
        }
    }

    /**
     * Inserts all items in one transaction and refreshes each item's id right after its own
     * insert. A null or empty list returns without opening the database. An exception rolls back
     * every insert in the batch and propagates to the caller.
     */
    public final void insertItems(List items) {
        synchronized (LOCK) {
            int number = 0;

            if (items != null && !items.isEmpty()) {
                number = 1;
            }

            if (number != 0) {
                SQLiteDatabase database = getWritableDb();

                database.beginTransaction();
                try {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        NavInfo item = (NavInfo) iterator.next();
                        database.insert("tbl_downloaditem", null, converter.downloadItemToValues(item));
                        refreshItemId(database, item);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    database.close();
                }
            }
        }
    }

    // Reads back the row id stored for the item's key and version
    private static void refreshItemId(SQLiteDatabase database, NavInfo item) {
        // If several rows share the key and version, the loop leaves the item with the id of the
        // last row the cursor returns. Example: if rows 3 and 7 both match, the item keeps
        // whichever comes last. If no row matches, the id is left unchanged.
        Cursor cursor = database.query("tbl_downloaditem", new String[]{"id"}, "itemKey=? AND vsersion =? ", new String[]{item.getItemKey(), item.getVersion()}, null, null, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                item.setId(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Returns every row as a NavInfo, ordered by ascending id. An empty table gives an empty list.
     */
    public final ArrayList queryAllItems() {
        synchronized (LOCK) {
            ArrayList items = new ArrayList<NavInfo>();
            SQLiteDatabase database = getReadableDb();
            Cursor cursor = database.query("tbl_downloaditem", null, null, null, null, null, "id ASC");

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    items.add(converter.downloadItemFromCursor(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();

            database.close();
            return items;
        }
    }

    public final boolean deleteItem(NavInfo item) {
        synchronized (LOCK) {
            boolean isSuccess = false;
            SQLiteDatabase database = getWritableDb();
            try {
                // Deletes only the row with the item's id, and returns true if that row existed.
                int count = database.delete("tbl_downloaditem", "id=? ", new String[]{String.valueOf(item.getId())});
                if (count != 0) {
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.close();
            }
            return isSuccess;
        }
    }
}
