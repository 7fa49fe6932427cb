/*
 * Maps NavInfo download records to and from database rows; the static helpers do the work, and the
 * DbMapper methods only cast and delegate to them. The inner-file array has no column type of its
 * own, so it is flattened into one '|'-joined string on write and split back on read.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.NavInfo;

public final class DownloadItemMapper implements DbMapper {

	public static ContentValues downloadItemToValues(NavInfo aItem) {
		ContentValues vvl = new ContentValues();
		vvl.put("itemKey", aItem.getItemKey());
		vvl.put("name", aItem.getDisplayName());
		vvl.put("fileName", aItem.getFileName());
		vvl.put("totalSize", aItem.getTotalSize());
		vvl.put("downSize", aItem.getDownloadedSize());
		vvl.put("downUrl", aItem.getDownloadUrl());
		vvl.put("status", aItem.getStatus());
		vvl.put("percent", aItem.getPercent());
		// The boolean is stored through ContentValues, and downloadItemFromCursor treats only a
		// stored 1 as true.
		vvl.put("needUnzip", aItem.isNeedUnzip());
		vvl.put("vsersion", aItem.getVersion());
		vvl.put("type", aItem.getType());
		String[] innerFiles = aItem.getInnerFiles();
		StringBuilder sb = new StringBuilder();
		// Puts '|' between names but not after the last, so {"a.dat", "b.dat"} becomes
		// "a.dat|b.dat"; a null or empty array leaves the builder empty and an empty string is
		// stored.
		if(innerFiles != null && innerFiles.length > 0){
			for(int i = 0 ;i < innerFiles.length ;i++){
				sb.append(innerFiles[i]);
				if(i != innerFiles.length - 1){
					sb.append("|");
				}
			}
		}
		vvl.put("innerFiles", sb.toString());
		return vvl;
	}

	public static NavInfo downloadItemFromCursor(Cursor aCursor) {
		int columnIdIndex = aCursor.getColumnIndex("id");
		int columnKey = aCursor.getColumnIndex("itemKey");
		int columnDownUrl = aCursor.getColumnIndex("downUrl");
		int columnName = aCursor.getColumnIndex("name");
		int columnFileName = aCursor.getColumnIndex("fileName");
		int columnInnerFiles = aCursor.getColumnIndex("innerFiles");
		int columnStatus = aCursor.getColumnIndex("status");
		int columnPercent = aCursor.getColumnIndex("percent");
		int columnDownSize = aCursor.getColumnIndex("downSize");
		int columnTotalSize = aCursor.getColumnIndex("totalSize");
		int needUnZip = aCursor.getColumnIndex("needUnzip");
		int columnVsersion = aCursor.getColumnIndex("vsersion");
		int columnType = aCursor.getColumnIndex("type");
		// The id column is read back here but never written by downloadItemToValues.
		NavInfo item = new NavInfo();
		item.setId(aCursor.getInt(columnIdIndex));
		item.setItemKey(aCursor.getString(columnKey));
		item.setDownloadUrl(aCursor.getString(columnDownUrl));
		item.setDisplayName(aCursor.getString(columnName));
		item.setFileName(aCursor.getString(columnFileName));
		item.setDownloadedSize(aCursor.getLong(columnDownSize));
		item.setTotalSize(aCursor.getLong(columnTotalSize));
		item.setNeedUnzip(aCursor.getInt(needUnZip) == 1);
		item.setStatus(aCursor.getInt(columnStatus));
		item.setPercent(aCursor.getInt(columnPercent));
		item.setVersion(aCursor.getString(columnVsersion));
		item.setType(aCursor.getString(columnType));
		String innerFiles = aCursor.getString(columnInnerFiles);
		// A blank value leaves the item's inner files unset rather than setting an empty array.
		if(!StringUtils.isBlank(innerFiles)){
			// the separator is a literal '|', escaped for the regex
			String[] files = innerFiles.split("\\|");
			// split never returns null, but it drops trailing empty strings, so a value made only
			// of separators such as "||" yields zero elements and is skipped.
			if(files != null && files.length > 0){
				item.setInnerFiles(files);
			}
		}
		return item;
	}

	@Override
	public final ContentValues toValues(Object aObj) {
		return downloadItemToValues((NavInfo) aObj);
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		return downloadItemFromCursor(aCursor);
	}

}
