/*
 * Converts MessageDetail objects to and from database rows through static helpers that the
 * DbMapper methods wrap with a cast. Unlike most mappers here, the id is written as well as read,
 * and the creation time is stored as epoch milliseconds.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;

import com.lordatec.flynavi.model.MessageDetail;

import java.util.Date;

public final class MessageDetailMapper implements DbMapper {

	public static ContentValues messageToValues(MessageDetail aItem) {
		ContentValues vvl = new ContentValues();
		vvl.put("id", aItem.getId());
		vvl.put("simple", aItem.getSimpleDescribe());
		Date createTime = aItem.getCreateTime();
		// A null creation time omits the createTime key entirely instead of writing a value.
		if (createTime != null) {
			vvl.put("createTime", createTime.getTime());
		}
		// The flag is written as 1 or 0 and read back as true only for 1.
		vvl.put("isReach", aItem.isReach() ? 1 : 0);
		vvl.put("type", aItem.getType());
		vvl.put("resume", aItem.getDetail());
		return vvl;
	}

	public static MessageDetail messageFromCursor(Cursor aCursor) {
		int columnIdIndex = aCursor.getColumnIndex("id");
		int columnSimpleIndex = aCursor.getColumnIndex("simple");
		int columnResumeIndex = aCursor.getColumnIndex("resume");
		int columnCreateIndex = aCursor.getColumnIndex("createTime");
		int columnIsReachIndex = aCursor.getColumnIndex("isReach");
		int columnTypeIndex = aCursor.getColumnIndex("type");
		MessageDetail item = new MessageDetail();
		item.setId(aCursor.getLong(columnIdIndex));
		item.setSimpleDescribe(aCursor.getString(columnSimpleIndex));
		item.setType(aCursor.getInt(columnTypeIndex));
		item.setDetail(aCursor.getString(columnResumeIndex));
		long createTime = aCursor.getLong(columnCreateIndex);
		// Zero is taken as no date, so the field stays unset; a Date at exactly epoch 0 would also
		// come back unset.
		if (createTime != 0) {
			item.setCreateTime(new Date(createTime));
		}
		item.setReach(aCursor.getInt(columnIsReachIndex) == 1);
		return item;
	}

	@Override
	public final ContentValues toValues(Object aObj) {
		return messageToValues((MessageDetail) aObj);
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		return messageFromCursor(aCursor);
	}
}
