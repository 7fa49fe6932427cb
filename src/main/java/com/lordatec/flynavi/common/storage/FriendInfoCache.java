/*
 * Stores each owning user's friends in the tbl_friend_info SQLite table, where a row is identified
 * by the pair owner_id and rt_uid. Every method holds LOCK, opens a database from BaseDao, runs
 * one query or change, and closes the cursor and database before leaving on the success, Exception
 * and Error paths alike. An Exception becomes a null or false result, while an Error is rethrown
 * after cleanup. Rows pass through friendConverter both ways: fromCursor for reads and toValues
 * for writes.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.common.cache.converter.FriendInfoMapper;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.provider.FriendManager;

import java.util.ArrayList;
import java.util.List;

public final class FriendInfoCache extends BaseDao {
    /**
     * Maps between FriendInfo objects and table rows; set once in the constructor and used by
     * every method.
     */
    private DbMapper friendConverter;

    public FriendInfoCache(Context context) {
        super(context);
        this.friendConverter = new FriendInfoMapper();
    }

    /**
     * Returns every friend row for the owner uid, or only rows with share_loc_to_me equal to "0"
     * when friendType is FriendManager.TYPE_SHARE_LOCATION. Gives an empty list when nothing
     * matches and null when an Exception is raised.
     */
    public final List<FriendInfo> listFriends(String uid, int friendType) {
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            List<FriendInfo> fList = new ArrayList<>();
            Cursor cursor = null;
            try {
                db = getReadableDb();
                StringBuffer where = new StringBuffer();
                where.append("owner_id=?");
                String[] selectionArgs;
                // The extra condition and its argument are added together so the count of ?
                // placeholders matches selectionArgs: two in the share-location case, one
                // otherwise.
                if (friendType == FriendManager.TYPE_SHARE_LOCATION) {
                    where.append(" and share_loc_to_me=?");
                    selectionArgs = new String[]{uid, "0"};
                } else {
                    selectionArgs = new String[]{uid};
                }
                cursor = db.query("tbl_friend_info", null, where.toString(), selectionArgs, null, null, null);
                // moveToFirst is checked before the do-while so the first fromCursor call reads a
                // valid row; each later pass advances until moveToNext reports the end.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        fList.add((FriendInfo) this.friendConverter.fromCursor(cursor));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return fList;
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                // null here, unlike the empty list above, marks a failed read.
                return null;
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
    }

    /**
     * Looks up the friend that uid has recorded for rtUid; if several rows match, only the first
     * is mapped. Returns null both when no row exists and when the query throws.
     */
    public final FriendInfo getFriend(String uid, String rtUid) {
        FriendInfo friendInfo;
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                db = getReadableDb();
                cursor = db.query("tbl_friend_info", null, "owner_id=? and rt_uid=?", new String[]{uid, rtUid}, null, null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    friendInfo = (FriendInfo) this.friendConverter.fromCursor(cursor);
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                    return friendInfo;
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return null;
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return null;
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
    }

    /**
     * Overwrites the row matching the friend's own owner id and rt_uid with every value from
     * toValues. Any row count, including zero when no row matched, counts as success; only an
     * Exception gives false.
     */
    public final boolean updateFriend(FriendInfo friendInfo) {
        SQLiteDatabase db = null;
        boolean updated;
        synchronized (LOCK) {
            try {
                db = getWritableDb();
                long updatedRows = db.update("tbl_friend_info", this.friendConverter.toValues(friendInfo), "owner_id=? and rt_uid=?", new String[]{friendInfo.getOwnerId(), friendInfo.getRtUid()});
                if (db != null) {
                    db.close();
                }
                updated = updatedRows >= 0;
            } catch (Exception e) {
                if (db != null) {
                    db.close();
                }
                updated = false;
            } catch (Error error) {
                if (db != null) {
                    db.close();
                }
                throw error;
            }
        }
        return updated;
    }

    /**
     * Inserts or updates: it first looks for a row with the same owner id and rt_uid, inserts when
     * none exists, and otherwise rewrites the first match selected by its id column.
     */
    public final boolean saveFriend(FriendInfo friendInfo) {
        SQLiteDatabase db = null;
        boolean saved;
        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                db = getWritableDb();
                cursor = db.query("tbl_friend_info", null, "owner_id=? and rt_uid=?", new String[]{friendInfo.getOwnerId(), friendInfo.getRtUid()}, null, null, null);
                long result;
                if (cursor == null || cursor.getCount() <= 0) {
                    result = db.insert("tbl_friend_info", null, this.friendConverter.toValues(friendInfo));
                } else {
                    // Stays -1, making the method return false, if the cursor cannot move to the
                    // first row.
                    result = -1;
                    if (cursor.moveToPosition(0)) {
                        FriendInfo orgFriend = (FriendInfo) this.friendConverter.fromCursor(cursor);
                        // The update targets the stored row by the id taken from getUserId() on
                        // the mapped row, rather than repeating the owner and rt_uid condition.
                        result = db.update("tbl_friend_info", this.friendConverter.toValues(friendInfo), "id=?", new String[]{String.valueOf(orgFriend.getUserId())});
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                // insert returns -1 on failure or else a row id, while update returns the
                // changed-row count, so any value of 0 or more means saved; an update that changed
                // 0 rows still gives true.
                saved = result > -1;
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                saved = false;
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
        return saved;
    }

    /**
     * Removes friend frdUid from uid's list. As in updateFriend, deleting zero rows still returns
     * true; false comes only from an Exception.
     */
    public final boolean deleteFriend(String uid, String frdUid) {
        SQLiteDatabase db = null;
        boolean deleted;
        synchronized (LOCK) {
            try {
                db = getWritableDb();
                long deletedRows = db.delete("tbl_friend_info", "owner_id=? and rt_uid=?", new String[]{uid, frdUid});
                if (db != null) {
                    db.close();
                }
                deleted = deletedRows >= 0;
            } catch (Exception e) {
                if (db != null) {
                    db.close();
                }
                deleted = false;
            } catch (Error error) {
                if (db != null) {
                    db.close();
                }
                throw error;
            }
        }
        return deleted;
    }

    /**
     * Replaces all of uid's friends with fList in one transaction, so a failure part way leaves
     * the old rows in place. Each FriendInfo gets its owner id set to uid before it is written,
     * which changes the caller's objects.
     */
    public final boolean replaceFriends(String uid, List<FriendInfo> fList) {
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            try {
                db = getWritableDb();
                db.beginTransaction();
                db.delete("tbl_friend_info", "owner_id=?", new String[]{uid});
                for (FriendInfo friend : fList) {
                    friend.setOwnerId(uid);
                    db.insert("tbl_friend_info", null, this.friendConverter.toValues(friend));
                }
                // Marking the transaction successful before endTransaction commits the delete and
                // all inserts together; without it endTransaction rolls them back.
                db.setTransactionSuccessful();
                db.endTransaction();
                if (db != null) {
                    db.close();
                }
                return true;
            } catch (Exception e) {
                if (db != null) {
                    // Ending the transaction without setTransactionSuccessful rolls back the
                    // delete and any inserts, so the owner's previous friends remain; a null fList
                    // also ends here through its NullPointerException.
                    db.endTransaction();
                    db.close();
                }
                return false;
            } catch (Error error) {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
                throw error;
            }
        }
    }
}
