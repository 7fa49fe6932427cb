/*
 * Two-way contract between a model object and one database row.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

public interface DbMapper {

	ContentValues toValues(Object aObj);

	Object fromCursor(Cursor aCursor);

}
