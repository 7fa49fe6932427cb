package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.NavInfo;

public final class DownloadItemMapper implements DbMapper {

	public static ContentValues downloadItemToValues(NavInfo aItem) {
		ContentValues vvl = new ContentValues();
		vvl.put("itemKey", aItem.getName());
		vvl.put("name", aItem.getUrl());
		vvl.put("fileName", aItem.getTip());
		vvl.put("totalSize", aItem.getEndTime());
		vvl.put("downSize", aItem.getStartTime());
		vvl.put("downUrl", aItem.getCode());
		vvl.put("status", aItem.getLevel());
		vvl.put("percent", aItem.getCount());
		vvl.put("needUnzip", aItem.isEnabled());
		vvl.put("vsersion", aItem.getMode());
		vvl.put("type", aItem.getNote());
		String[] innerFiles = aItem.getImages();
		StringBuilder sb = new StringBuilder();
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
		NavInfo item = new NavInfo();
		item.setId(aCursor.getInt(columnIdIndex));
		item.setName(aCursor.getString(columnKey));
		item.setCode(aCursor.getString(columnDownUrl));
		item.setUrl(aCursor.getString(columnName));
		item.setTip(aCursor.getString(columnFileName));
		item.setStartTime(aCursor.getLong(columnDownSize));
		item.setEndTime(aCursor.getLong(columnTotalSize));
		item.setEnabled(aCursor.getInt(needUnZip) == 1);
		item.setLevel(aCursor.getInt(columnStatus));
		item.setCount(aCursor.getInt(columnPercent));
		item.setMode(aCursor.getString(columnVsersion));
		item.setNote(aCursor.getString(columnType));
		String innerFiles = aCursor.getString(columnInnerFiles);
		if(!StringUtils.isBlank(innerFiles)){
			// the separator is a literal '|', escaped for the regex
			String[] files = innerFiles.split("\\|");
			if(files != null && files.length > 0){
				item.setImages(files);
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
