/*
 * Maps a WeiboOAuth record to and from a row holding only the Weibo user id and access token;
 * fromCursor delegates to the static weiboFromCursor.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.WeiboOAuth;

public final class WeiboTokenMapper implements DbMapper {

	public static WeiboOAuth weiboFromCursor(Cursor aCursor) {
		int weiboIdIndex = aCursor.getColumnIndex("weibo_uid");
		int accessTokenIndex = aCursor.getColumnIndex("access_token");
		// Both values are read as strings from the current row; no id column is read.
		WeiboOAuth vvl = new WeiboOAuth();
		vvl.setWeiboUid(aCursor.getString(weiboIdIndex));
		vvl.setAccessToken(aCursor.getString(accessTokenIndex));
		return vvl;
	}

	@Override
	public final ContentValues toValues(Object aObj) {
		WeiboOAuth weibo = (WeiboOAuth) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("weibo_uid", weibo.getWeiboUid());
		vvl.put("access_token", weibo.getAccessToken());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		return weiboFromCursor(aCursor);
	}

}
