package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

    protected static final Object LOCK = new Object();

    protected DatabaseHelper dbHelper = null;

    /**
     * 构造器的初始化
     * 
     * @param context
     */
    public BaseDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    public final SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    public final SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }
}
