/*
 * Creates and migrates the app's single SQLite database through one shared helper instance. On a
 * fresh install onCreate builds every table, the two triggers that keep tbl_favorites to at most
 * one carefree row per fav_type, and a default last_location row. On an existing install onUpgrade
 * runs each versioned block whose threshold is above the stored version, lowest first, so one
 * upgrade can run several blocks. The version-6 block copies legacy search words from two
 * providers into tbl_key_history. The version-9 block rebuilds tbl_favorites by reading its rows
 * into memory and inserting them again.
 */
package com.lordatec.flynavi.common.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lordatec.flynavi.common.util.LogUtils;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.LegacyHistoryProvider;
import com.lordatec.flynavi.provider.StringArrayProvider;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Database file name passed to SQLiteOpenHelper; a different name makes the helper open a new,
     * empty database and call onCreate.
     */
    public static final String DATABASE_NAME = "flynavi.db";
    /**
     * Schema version compared with the stored one. Raising it makes SQLiteOpenHelper call
     * onUpgrade, which needs a matching oldVersion < N block, and onCreate must be changed to
     * build the same final schema.
     */
    public static final int VERSION = 9;
    /**
     * Lazily created shared helper, only written inside the synchronized getInstance.
     */
    private static DatabaseHelper instance = null;
    /**
     * Context used by onUpgrade's legacy data migration. Only the one-argument constructor sets
     * it, and getInstance always passes the application context.
     */
    private Context mContext = null;

    private DatabaseHelper(Context context) {
        // Delegates to the two-argument constructor, then stores the context that onUpgrade later
        // hands to the legacy providers.
        this(context, DATABASE_NAME);
        this.mContext = context;
    }

    private DatabaseHelper(Context context, String name) {
        // A null cursor factory gives the default cursors. VERSION decides whether onCreate or
        // onUpgrade runs when the database is first opened.
        super(context, name, null, VERSION);
    }

    /**
     * Returns the one process-wide helper. It is synchronized so two threads calling it at once
     * cannot build two helpers over the same file. Because the application context is stored, an
     * Activity passed in is not kept alive by the singleton.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Inserts each non-empty string of items as a tbl_key_history row tagged with type. It walks
     * the array from the last element to the first, so the first element gets the highest id. For
     * example, items {"a", "", "b"} inserts "b", skips the empty entry, then inserts "a". A null
     * array inserts nothing. values is cleared after each insert so it can be reused for the next
     * row.
     */
    private static void insertKeyHistory(SQLiteDatabase database, String[] items, int type) {
        if (items != null) {
            int number = items.length;
            ContentValues values = new ContentValues();
            for (int i = number - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(items[i])) {
                    values.put("key", items[i]);
                    values.put("type", type);
                    database.insert("tbl_key_history", null, values);
                    values.clear();
                }
            }
        }
    }

    /**
     * Runs only when no database exists yet and builds the whole current schema in one pass;
     * onUpgrade is not called afterwards. Any table or trigger added in onUpgrade must also be
     * added here, or fresh installs will lack it.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // date VARCHAR, --日期
        // start_time VARCHAR, --起点时间
        // total_distance INTEGER, --总距离
        // use_time VARCHAR, --用时
        // start_title VARCHAR, --起点名称
        // start_snippet VARCHAR, --起点地址

        // end_title VARCHAR, --终点名称
        // end_snippet VARCHAR, --终点地址
        // save_seconds VARCHAR,--保存每分钟的时间
        // record_time LONG,--存入数据库的具体时间
        // points INTEGER,--点个数
        // is_update_success INTEGER,--是否上传成功
        // rt_uid VARCHAR--已哪个用户身份上传数据
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_naviRecord(id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR, start_time VARCHAR, total_distance INTEGER, use_time VARCHAR, start_title VARCHAR, start_snippet VARCHAR, start_log VARCHAR, start_lat VARCHAR, end_title VARCHAR, end_snippet VARCHAR, end_log VARCHAR, end_lat VARCHAR,save_seconds VARCHAR,record_time LONG,points INTEGER,is_update_success INTEGER,rt_uid VARCHAR);");

        // Same column layout that onUpgrade recreates in its version-3, 5 and 9 blocks.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,latitude VARCHAR,longitude VARCHAR,fav_type VARCHAR,is_carefree INTEGER,service_id VARCHAR);");

        // POI自由收藏夹中限制只有一条数据
        database.execSQL("CREATE TRIGGER trg_poi_insert BEFORE INSERT ON tbl_favorites" + " FOR EACH ROW WHEN New.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1)" + " BEGIN" + " DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1;" + "END;" + "");
        // With trg_poi_insert above, this keeps at most one is_carefree=1 row per fav_type. Before
        // a carefree row is inserted, every existing carefree row of that fav_type is deleted.
        // Before a row is updated to carefree, the others of its fav_type are deleted, and
        // id!=NEW.id spares the row being updated. Example: with carefree row 4 of type A present,
        // inserting another carefree type A row removes row 4 first.
        database.execSQL("CREATE TRIGGER trg_poi_update BEFORE UPDATE ON tbl_favorites" + " FOR EACH ROW WHEN NEW.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=New.fav_type AND is_carefree=1)" + " BEGIN DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1 AND id!=NEW.id;" + "END;" + "");

        // rt_uid is the primary key, so a plain insert of a second row with the same rt_uid is
        // rejected.
        database.execSQL("CREATE TABLE IF NOT EXISTS weibo_oauth(rt_uid VARCHAR PRIMARY KEY, weibo_uid VARCHAR, access_token VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_message(id Intger , rtUid VARCHAR , content VARCHAR, createTime VARCHAR, readState INTEGER, type INTEGER);");
        // 添加信息表

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_traffic(ID INTEGER PRIMARY KEY AUTOINCREMENT,year VARCHAR,moth VARCHAR,traffic VARCHAR);");
        // 添加流量使用表

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_naviRestore(id INTEGER PRIMARY KEY AUTOINCREMENT," + "reset_time VARCHAR," + "need_restore INTEGER," + "start_title VARCHAR," + "start_snippet VARCHAR," + "start_log VARCHAR," + "start_lat VARCHAR," + "end_title VARCHAR," + "end_snippet VARCHAR," + "end_log VARCHAR," + "end_lat VARCHAR);");
        // 添加中断恢复表

        // id INTEGER PRIMARY KEY AUTOINCREMENT,--自增id
        // itemKey VARCHAR,--下载项的key值，不能用作主键
        // downUrl VARCHAR ,--下载地址
        // name VARCHAR,--项的名字
        // fileName VARCHAR,--文件名字
        // innerFiles VARCHAR,--内部文件
        // status INTEGER,--下载状态
        // percent INTEGER,--下载进度
        // downSize INTEGER,--下载的文件大小
        // totalSize INTEGER,--文件的总大小
        // needUnzip INTEGER,--是否需要解压
        // vsersion VARCHAR,--下载的版本
        // type VARCHAR--下载的类型

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_downloaditem(id INTEGER PRIMARY KEY AUTOINCREMENT, itemKey VARCHAR, downUrl VARCHAR ,  name VARCHAR, fileName VARCHAR, innerFiles VARCHAR, status INTEGER," + "percent INTEGER,downSize INTEGER,totalSize INTEGER,needUnzip INTEGER,vsersion VARCHAR,type VARCHAR);");
        // 添加下载项表

        database.execSQL("CREATE TABLE IF NOT EXISTS vip_notify_info(rtUid VARCHAR PRIMARY KEY, showOverdueTime Long, showRemainTime Long);");
        // 添加提醒信息表

        database.execSQL("CREATE TABLE rt_poi_key (keyWord VARCHAR COLLATE NOCASE," + "poisId INTEGER);");

        // Created without IF NOT EXISTS, so this statement throws if the table already exists.
        // Here it only runs on a new database.
        database.execSQL("CREATE TABLE traffic_event_read_info (eventId INTEGER  NOT NULL," + "expireTime  LONG);");
        // 添加路况信息表

        // id INTEGER PRIMARY KEY AUTOINCREMENT, --id
        // key VARCHAR, --搜索词
        // type VARCHAR --type

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_key_history(id INTEGER PRIMARY KEY AUTOINCREMENT," + "key VARCHAR,type VARCHAR);");
        // 添加搜索词

        // id INTEGER PRIMARY KEY AUTOINCREMENT, --id
        // name VARCHAR, --姓名
        // tel VARCHAR, --电话
        // short_name VARCHAR, --简称
        // rt_uid VARCHAR, --用户ID
        // owner_id VARCHAR, --当前用户ID
        // info_type VARCHAR --信息来源

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_contacts_info_bak(id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR,tel VARCHAR,short_name VARCHAR,rt_uid VARCHAR,owner_id VARCHAR,info_type VARCHAR);");
        // 添加联系人详细信息表

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_friend_info(id INTEGER PRIMARY KEY AUTOINCREMENT,rt_uid VARCHAR,owner_id VARCHAR," + "nick_name VARCHAR,sex VARCHAR,alias VARCHAR,short_name VARCHAR,share_loc_to_me VARCHAR,share_loc_to_friend VARCHAR," + "big_head_img_url VARCHAR,small_head_img_url VARCHAR);");
        // 添加好友表

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_real_photo_info(_id INTEGER PRIMARY KEY AUTOINCREMENT,lng VARCHAR,lat VARCHAR," + "realPhotoId INTEGER,picId VARCHAR,picName VARCHAR,cityCode INTEGER,address VARCHAR,bigImgUrl VARCHAR,smallImgUrl VARCHAR," + "leaveMessage VARCHAR,type INTEGER,createTime LONG,uuid VARCHAR,ownerId VARCHAR,status INTEGER,ImageUri VARCHAR,sendToFriendIds VARCHAR," + "progress INTEGER,friendId VARCHAR,friendBigImg VARCHAR,friendIdImg VARCHAR,alias VARCHAR,sendId VARCHAR);");
        // 添加实景表

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_search_record(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,cityCode VARCHAR,latitude VARCHAR,longitude VARCHAR);");// 搜索框输入记录

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_route(id INTEGER PRIMARY KEY AUTOINCREMENT,route_id VARCHAR,start_title VARCHAR,start_snippet VARCHAR,start_log VARCHAR,start_lat VARCHAR,end_title VARCHAR,end_snippet VARCHAR,end_log VARCHAR,end_lat VARCHAR);");

        // Seeded below with one row, so the table is not empty before any location has been
        // stored.
        database.execSQL("CREATE TABLE IF NOT EXISTS last_location(id INTEGER PRIMARY KEY AUTOINCREMENT, accuracy TEXT, altitude TEXT, bearing TEXT, latitude TEXT, longitude TEXT, provider TEXT, speed TEXT, time TEXT);");
        // 添加最后一个定位点的信息表
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_message_detail(id Long , simple VARCHAR ,resume VARCHAR, createTime Long, type INTEGER,isReach INTEGER);");

        // 默认的最后定位点
        ContentValues values = new ContentValues();
        // Only longitude and latitude are set. The other columns of this row stay NULL, and the
        // row gets id 1 in the new table.
        values.put("longitude", "116.397163");
        values.put("latitude", "39.916690");
        database.insert("last_location", null, values);
        values.clear();
    }

    /**
     * Applies each step whose threshold is above oldVersion, lowest first; newVersion is not read.
     * Example: upgrading from 5 runs the <6, <7, <8 and <9 blocks, and upgrading from 8 runs only
     * the <9 block. SQLiteOpenHelper runs this method inside a transaction, so a thrown exception
     * leaves the stored version unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            // Drops tbl_favorites along with its rows. Dropping a table also drops its triggers,
            // so both triggers are created again right after.
            database.execSQL("DROP TABLE IF EXISTS tbl_favorites");
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,latitude VARCHAR,longitude VARCHAR,fav_type VARCHAR,is_carefree INTEGER,service_id VARCHAR);");

            // POI自由收藏夹中限制只有一条数据
            database.execSQL("CREATE TRIGGER trg_poi_insert BEFORE INSERT ON tbl_favorites" + " FOR EACH ROW WHEN New.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1)" + " BEGIN" + " DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1;" + "END;" + "");
            database.execSQL("CREATE TRIGGER trg_poi_update BEFORE UPDATE ON tbl_favorites" + " FOR EACH ROW WHEN NEW.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=New.fav_type AND is_carefree=1)" + " BEGIN DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1 AND id!=NEW.id;" + "END;" + "");
        }
        if (oldVersion < 4) {
            database.execSQL("CREATE TABLE rt_poi_key (keyWord VARCHAR COLLATE NOCASE," + "poisId INTEGER);");
        }
        if (oldVersion < 5) {
            // Drops and recreates tbl_favorites again, discarding stored favorites and, with the
            // table, its triggers. The <7 block creates the triggers again, so an upgrade from 3
            // or 4 still ends with both.
            database.execSQL("DROP TABLE IF EXISTS tbl_favorites");
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,latitude VARCHAR,longitude VARCHAR,fav_type VARCHAR,is_carefree INTEGER,service_id VARCHAR);");

        }
        // This block needs mContext, which the providers below use to reach the legacy data.
        if (oldVersion < 6) {
            database.execSQL("CREATE TABLE traffic_event_read_info (eventId INTEGER  NOT NULL," + "expireTime  LONG);");
            // 添加路况信息表

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_key_history(id INTEGER PRIMARY KEY AUTOINCREMENT," + "key VARCHAR,type VARCHAR);");
            // 添加历史搜索记录

            // 数据迁移

            StringArrayProvider provider = new StringArrayProvider(mContext);
            LegacyHistoryProvider historyProvider = new LegacyHistoryProvider(mContext);

            // Types 3 to 5 come from the three StringArrayProvider lists, and types 0 to 2 come
            // from the history provider's history, favorites and suggestions. tbl_key_history.type
            // is VARCHAR, so these ints are stored as text.
            insertKeyHistory(database, provider.getItemsOne(), 3);
            insertKeyHistory(database, provider.getItemsTwo(), 4);
            insertKeyHistory(database, provider.getItemsThree(), 5);

            insertKeyHistory(database, historyProvider.getHistory(), 0);
            insertKeyHistory(database, historyProvider.getFavorites(), 1);
            insertKeyHistory(database, historyProvider.getSuggestions(), 2);

            // Order matters here. The version is set while the rows still carry itemKey
            // 'laneItemKey', and the next statement then renames that key. If the two were
            // swapped, this update would match no rows.
            database.execSQL("UPDATE tbl_downloaditem SET vsersion='2' WHERE itemKey='laneItemKey'");
            database.execSQL("UPDATE tbl_downloaditem SET itemKey='lane_000000' WHERE itemKey='laneItemKey'");
        }
        if (oldVersion < 7) {
            // The triggers are dropped first because these CREATE TRIGGER statements have no IF
            // NOT EXISTS. They would fail on a database that already has the triggers, such as one
            // built by onCreate.
            database.execSQL("DROP TRIGGER IF EXISTS trg_poi_insert");
            database.execSQL("DROP TRIGGER IF EXISTS trg_poi_update");
            // POI自由收藏夹中限制只有一条数据
            database.execSQL("CREATE TRIGGER trg_poi_insert BEFORE INSERT ON tbl_favorites" + " FOR EACH ROW WHEN New.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1)" + " BEGIN" + " DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1;" + "END;" + "");
            database.execSQL("CREATE TRIGGER trg_poi_update BEFORE UPDATE ON tbl_favorites" + " FOR EACH ROW WHEN NEW.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=New.fav_type AND is_carefree=1)" + " BEGIN DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1 AND id!=NEW.id;" + "END;" + "");

        }
        if (oldVersion < 8) {
            // IF NOT EXISTS lets this block run even when the tables are already present.
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_contacts_info_bak(id INTEGER PRIMARY KEY AUTOINCREMENT," + "name VARCHAR,tel VARCHAR,short_name VARCHAR,rt_uid VARCHAR,owner_id VARCHAR,info_type VARCHAR);");
            // 添加联系人详细信息表

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_friend_info(id INTEGER PRIMARY KEY AUTOINCREMENT,rt_uid VARCHAR,owner_id VARCHAR," + "nick_name VARCHAR,sex VARCHAR,alias VARCHAR,short_name VARCHAR,share_loc_to_me VARCHAR,share_loc_to_friend VARCHAR," + "big_head_img_url VARCHAR,small_head_img_url VARCHAR);");
            // 添加好友表

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_real_photo_info(_id INTEGER PRIMARY KEY AUTOINCREMENT,lng VARCHAR,lat VARCHAR," + "realPhotoId INTEGER,picId VARCHAR,picName VARCHAR,cityCode INTEGER,address VARCHAR,bigImgUrl VARCHAR,smallImgUrl VARCHAR," + "leaveMessage VARCHAR,type INTEGER,createTime LONG,uuid VARCHAR,ownerId VARCHAR,status INTEGER,ImageUri VARCHAR,sendToFriendIds VARCHAR," + "progress INTEGER,friendId VARCHAR,friendBigImg VARCHAR,friendIdImg VARCHAR,alias VARCHAR,sendId VARCHAR);");
            // 添加实景表
        }

        if (oldVersion < 9) {

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_search_record(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,cityCode VARCHAR,latitude VARCHAR,longitude VARCHAR);");// 搜索框输入记录

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_message_detail(id Long , simple VARCHAR ,resume VARCHAR, createTime Long, type INTEGER,isReach INTEGER);");

            // 数据迁移
            Cursor cursor = database.query("tbl_favorites", null, null, null, null, null, null);
            // Every current favorite is copied into memory because the table is about to be
            // dropped. The copy reads id, poi_id, title, snippet, tel, fav_type and is_carefree.
            // Longitude and latitude are parsed from their stored strings, so a null or
            // non-numeric coordinate throws and stops the upgrade.
            List<POIFavor> poiFavors = new ArrayList<POIFavor>();
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    POIFavor item = new POIFavor(Double.parseDouble(cursor.getString(cursor.getColumnIndex("longitude"))), Double.parseDouble(cursor.getString(cursor.getColumnIndex("latitude"))));
                    item.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    item.setPoiId(cursor.getString(cursor.getColumnIndex("poi_id")));
                    item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    item.setSnippet(cursor.getString(cursor.getColumnIndex("snippet")));
                    item.setTel(cursor.getString(cursor.getColumnIndex("tel")));
                    item.setFavType(cursor.getString(cursor.getColumnIndex("fav_type")));
                    item.setCareFree(cursor.getInt(cursor.getColumnIndex("is_carefree")) == 1);
                    poiFavors.add(item);
                } while (cursor.moveToNext());
            }

            // The table and both triggers are recreated before any row is put back, so the
            // reinserted rows already pass through trg_poi_insert.
            database.execSQL("DROP TABLE IF EXISTS tbl_favorites");
            database.execSQL("DROP TRIGGER IF EXISTS trg_poi_insert");
            database.execSQL("DROP TRIGGER IF EXISTS trg_poi_update");
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,poi_id VARCHAR,title VARCHAR,snippet VARCHAR,tel VARCHAR,latitude VARCHAR,longitude VARCHAR,fav_type VARCHAR,is_carefree INTEGER,service_id VARCHAR);");
            database.execSQL("CREATE TRIGGER trg_poi_insert BEFORE INSERT ON tbl_favorites" + " FOR EACH ROW WHEN New.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1)" + " BEGIN" + " DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1;" + "END;" + "");
            database.execSQL("CREATE TRIGGER trg_poi_update BEFORE UPDATE ON tbl_favorites" + " FOR EACH ROW WHEN NEW.is_carefree=1 AND EXISTS" + " (SELECT * FROM tbl_favorites" + " WHERE fav_type=New.fav_type AND is_carefree=1)" + " BEGIN DELETE FROM tbl_favorites" + " WHERE fav_type=NEW.fav_type AND is_carefree=1 AND id!=NEW.id;" + "END;" + "");

            boolean isNull;
            if (poiFavors.isEmpty()) {
                isNull = true;
            } else {
                isNull = false;
            }
            boolean isNotSuccess;
            if (isNull) {
                isNotSuccess = false;
            } else {
                isNotSuccess = true;
            }
            // isNull is true only for an empty list, and isNotSuccess is its opposite. The
            // reinsert therefore runs only when at least one favorite was read.
            if (isNotSuccess) {
                // Rows go back in the order normalizeFavorOrder returns. The old ids are not
                // written, so AUTOINCREMENT assigns new ids in that order.
                poiFavors = FavorProvider.normalizeFavorOrder(poiFavors);
                try {
                    database.beginTransaction();
                    // Each insert fires trg_poi_insert. When several carefree rows share a
                    // fav_type, only the last one inserted remains.
                    for (POIFavor favor : poiFavors) {
                        ContentValues values = new ContentValues();
                        values.put("poi_id", favor.getPoiId());
                        values.put("title", favor.getTitle());
                        values.put("snippet", favor.getSnippet());
                        values.put("tel", favor.getTel());
                        values.put("longitude", String.valueOf(favor.getLongitude()));
                        values.put("latitude", String.valueOf(favor.getLatitude()));
                        values.put("fav_type", favor.getFavType());
                        // The Boolean is stored as 1 or 0, which matches the triggers'
                        // is_carefree=1 test.
                        values.put("is_carefree", favor.isCareFree());
                        values.put("service_id", favor.getServiceId());
                        database.insert("tbl_favorites", null, values);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception exception) {
                    // The exception is logged and not rethrown. endTransaction then runs without
                    // setTransactionSuccessful, so this transaction is marked unsuccessful.
                    LogUtils.debugLog("upgradePOIFavorTable=" + exception.toString());
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
