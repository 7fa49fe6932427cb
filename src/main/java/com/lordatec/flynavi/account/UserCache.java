package com.lordatec.flynavi.account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 匿名访问用的 uid（未登录时作为 sid 发送），首次使用时生成并保存在本机
 */
final class UserCache {
	private final SharedPreferences prefs;

	UserCache(Context context) {
		prefs = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
	}

	final synchronized String loadUid() {
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
