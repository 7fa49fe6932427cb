/*
 * Gives read-only access to three keyword histories stored as dash-separated strings under
 * search_navi_keys, search_text_keys and search_around_keys in the search_history preferences
 * file. Each getter returns the split pieces, or null when the stored value is blank.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;

import com.lordatec.flynavi.common.util.StringUtils;

/**
 * 检索存储类
 * 
 * 
 */
@Deprecated
public final class SearchHistoryStore {

	private Context context = null;

	public SearchHistoryStore(final Context context) {
		this.context = context;
	}

	public final String[] getSearchNaviKeys() {
		String value = context.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("search_navi_keys", null);
		// The separator is not escaped, so a saved keyword that itself contains "-" comes back as
		// several entries.
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}

	public final String[] getSearchTextKeys() {
		String value = context.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("search_text_keys", null);
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}

	public final String[] getSearchAroundKeys() {
		String value = context.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("search_around_keys", null);
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}
}
