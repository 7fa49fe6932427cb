/*
 * Maps a CountedName to a row with its name in the key column plus its type, and rebuilds it from
 * the current row.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.CountedName;

public final class KeyTypeMapper implements DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		CountedName item = (CountedName) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("key", item.getName());
		vvl.put("type", item.getType());
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		int id = aCursor.getInt(aCursor.getColumnIndex("id"));
		String key = aCursor.getString(aCursor.getColumnIndex("key"));
		int type =  aCursor.getInt(aCursor.getColumnIndex("type"));
		// The constructor takes only key and type, so the row id is applied afterwards; toValues
		// never writes it.
		CountedName item = new CountedName(key, type);
		item.setId(id);
		return item;
	}

}
