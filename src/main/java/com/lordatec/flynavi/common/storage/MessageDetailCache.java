/*
 * Stores received message details in tbl_message_detail, capped at the 50 newest by createTime,
 * and reads them back newest first. Both methods hold LOCK and map rows through the static
 * MessageDetailMapper helpers.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.MessageDetailMapper;
import com.lordatec.flynavi.model.MessageDetail;

import java.util.ArrayList;
import java.util.List;

public final class MessageDetailCache extends BaseDao {
    private MessageDetailMapper messageConverter = new MessageDetailMapper();

    public MessageDetailCache(Context context) {
        super(context);
    }

    /**
     * Inserts every message and prunes the table in one transaction, returning true only if both
     * steps finish without an Exception; otherwise endTransaction in the finally block rolls all
     * of it back.
     */
    public final boolean saveMessages(List<MessageDetail> messages) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDb();
            boolean result = false;
            try {
                // 启动事务
                db.beginTransaction();
                for (MessageDetail message : messages) {
                    db.insert("tbl_message_detail", null, MessageDetailMapper.messageToValues(message));
                }
                // 只保存50条最新的消息，其余的全部删除。
                String where = "DELETE FROM tbl_message_detail WHERE id NOT IN (SELECT id from " +
                        "tbl_message_detail order by createTime desc limit 50)";
                db.execSQL(where);
                db.setTransactionSuccessful();
                result = true;
            }  catch (Exception e){
                e.printStackTrace();
            }finally {
                // 结束事务
                db.endTransaction();
            }

            return result;
        }
    }

    /**
     * Returns all stored messages ordered by createTime descending, or an empty list when the
     * table has none.
     */
    public final List<MessageDetail> getMessages() {
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDb();
            Cursor cursor = db.query("tbl_message_detail", null, null, null, null, null, "createTime desc");
            List<MessageDetail> messages = new ArrayList();
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        MessageDetail message = MessageDetailMapper.messageFromCursor(cursor);
                        messages.add(message);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return messages;
        }
    }
}
