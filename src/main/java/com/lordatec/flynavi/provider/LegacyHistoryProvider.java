/*
 * Read-only access to the PlanHistoryStore arrays of start, end and via entries.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.PlanHistoryStore;

/**
 * 路线规划历史记录
 * */
@Deprecated
public final class LegacyHistoryProvider {
	private PlanHistoryStore store;

	public LegacyHistoryProvider(Context context) {
		store = null;
		store = new PlanHistoryStore(context.getApplicationContext());
	}

	public final String[] getHistory() {
		return store.getPlanStart();
	}

	/**
	 * Returns the store's plan-end entries.
	 */
	public final String[] getFavorites() {
		return store.getPlanEnd();
	}

	public final String[] getSuggestions() {
		return store.getPlanVia();
	}
}
