/*
 * Converts a SortableListItem contact to and from one database row: toValues builds the column map
 * for a write, and fromCursor rebuilds an item from the cursor's current row, so the caller must
 * position the cursor first. Most columns map back onto the field they came from.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.lordatec.flynavi.model.SortableListItem;

public final class ContactMapper implements BaseColumns, DbMapper {
	
	@Override
	public final ContentValues toValues(Object aObj) {
		SortableListItem contact = (SortableListItem) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("name", contact.getTitle());
		vvl.put("tel", contact.getSubtitle());
		vvl.put("rt_uid", contact.getDescription());
		// short_name is computed from the title by getGroupLetter rather than copied from the
		// item, and fromCursor loads it back as the sort key.
		vvl.put("short_name", UserDisplayUtils.getGroupLetter(contact.getTitle()));
		vvl.put("info_type", contact.getGroup());
		vvl.put("owner_id", contact.getDisplayName());
		return vvl;
	}
	@Override
	public final Object fromCursor(Cursor aCursor) {
		SortableListItem contact = new SortableListItem();
		int idColumnIndex = aCursor.getColumnIndex("id");
		int infoTypeIndex = aCursor.getColumnIndex("info_type");
		int nameColumnIndex = aCursor.getColumnIndex("name");
		int shortNameIndex = aCursor.getColumnIndex("short_name");
		int telIndex = aCursor.getColumnIndex("tel");
		int rtUidIndex = aCursor.getColumnIndex("rt_uid");
		int ownerIdIndex = aCursor.getColumnIndex("owner_id");
		// The id column is only read, never written by toValues, and its value goes into the kind
		// field.
		contact.setKind(aCursor.getInt(idColumnIndex));
		contact.setGroup(aCursor.getInt(infoTypeIndex));
		contact.setTitle(aCursor.getString(nameColumnIndex));
		contact.setSortKey(aCursor.getString(shortNameIndex));
		contact.setSubtitle(aCursor.getString(telIndex));
		contact.setDescription(aCursor.getString(rtUidIndex));
		contact.setDisplayName(aCursor.getString(ownerIdIndex));
		return contact;
	}

}
