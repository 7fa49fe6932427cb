/*
 * Converts FriendInfo objects to and from database rows: toValues writes the friend's identity,
 * profile and location-sharing fields, and fromCursor rebuilds a friend from the cursor's current
 * row. The two sharing settings travel as integer codes, written from the code getters and turned
 * back through the matching FromCode setters.
 */
package com.lordatec.flynavi.common.cache.converter;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.lordatec.flynavi.common.util.UserDisplayUtils;
import com.lordatec.flynavi.model.FriendInfo;

public final class FriendInfoMapper implements BaseColumns, DbMapper {

	@Override
	public final ContentValues toValues(Object aObj) {
		FriendInfo friend = (FriendInfo) aObj;
		ContentValues vvl = new ContentValues();
		vvl.put("rt_uid", friend.getRtUid());
		vvl.put("owner_id", friend.getOwnerId());
		vvl.put("nick_name", friend.getNickName());
		vvl.put("sex", friend.getSex());
		vvl.put("alias", friend.getAlias());
		vvl.put("share_loc_to_me", friend.getShareLocToMeCode());
		vvl.put("share_loc_to_friend", friend.getShareLocCode());
		vvl.put("big_head_img_url", friend.getBigHeadImgUrl());
		vvl.put("small_head_img_url", friend.getSmallHeadImgUrl());
		// short_name is derived from the alias, not the nick name, and is read back unchanged into
		// the short name field.
		vvl.put("short_name", UserDisplayUtils.getGroupLetter(friend.getAlias()));
		return vvl;
	}

	@Override
	public final Object fromCursor(Cursor aCursor) {
		FriendInfo friend = new FriendInfo();
		// The id column is only read, as a string into the user id; toValues never writes it.
		friend.setUserId(aCursor.getString(aCursor.getColumnIndex("id")));
		friend.setRtUid(aCursor.getString(aCursor.getColumnIndex("rt_uid")));
		friend.setOwnerId(aCursor.getString(aCursor.getColumnIndex("owner_id")));
		friend.setNickName(aCursor.getString(aCursor.getColumnIndex("nick_name")));
		friend.setSex(aCursor.getString(aCursor.getColumnIndex("sex")));
		friend.setAlias(aCursor.getString(aCursor.getColumnIndex("alias")));
		friend.setShortName(aCursor.getString(aCursor.getColumnIndex("short_name")));
		friend.setShareLocToMeFromCode(aCursor.getInt(aCursor.getColumnIndex("share_loc_to_me")));
		friend.setShareLocFromCode(aCursor.getInt(aCursor.getColumnIndex("share_loc_to_friend")));
		friend.setBigHeadImgUrl(aCursor.getString(aCursor.getColumnIndex("big_head_img_url")));
		friend.setSmallHeadImgUrl(aCursor.getString(aCursor.getColumnIndex("small_head_img_url")));
		return friend;
	}

	
}
