/*
 * Stores Weibo OAuth credentials, the uid and access token, in the SQLite table weibo_oauth and
 * reads them back through WeiboTokenMapper. Every method holds the inherited LOCK and opens and
 * closes its own database handle. Saving inserts without first clearing old rows, so clearOauth is
 * what removes earlier entries.
 */
package com.lordatec.flynavi.common.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordatec.flynavi.common.cache.converter.WeiboTokenMapper;
import com.lordatec.flynavi.model.WeiboOAuth;

/**
 * 微博操作Dao
 * 
 */
public final class WeiboOauthDao extends BaseDao {

	private WeiboTokenMapper oauthMapper = null;
	
	public WeiboOauthDao(Context context) {
		super(context);
		oauthMapper = new WeiboTokenMapper();
	}

	/**
	 * 保存微博授权信息
	 * 
	 * @param weiboOAuth
	 */
	public final boolean saveOauth(WeiboOAuth weiboOAuth) {
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDb();
			ContentValues values = new ContentValues();
			values.put("weibo_uid", weiboOAuth.getWeiboUid());
			values.put("access_token", weiboOAuth.getAccessToken());
			long result = db.insert("weibo_oauth", null, values);
			db.close();
			// insert returns the new row id, or -1 on failure; success is taken as an id above 0.
			return result > 0L;
		}
	}

	/**
	 * 获得微博授权信息
	 */
	public final WeiboOAuth getOauth() {
		synchronized (LOCK) {
			WeiboOAuth result = null;
			SQLiteDatabase db = getReadableDb();
			Cursor cursor = db.query("weibo_oauth", null, null,
					null, null, null, null);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				// Only the first row is read back, so if several saves left multiple rows, the
				// cursor's first one is returned.
				result = oauthMapper.weiboFromCursor(cursor);
				cursor.close();
			}
			db.close();
			return result;
		}
	}

	/**
	 * 删除微博授权信息
	 */
	public final boolean clearOauth() {
		synchronized (LOCK) {
			SQLiteDatabase db = getWritableDb();
			int deleteRows = db.delete("weibo_oauth", null,
					null);
			db.close();
			// This returns true only when at least one row was deleted, so clearing an empty table
			// gives false.
			return deleteRows != 0;
		}
	}
}
