/*
 * Gives read-only access to three dash-separated values in the plan_history preferences file. Each
 * getter splits its stored string on "-" and returns null when StringUtils.isBlank rejects the
 * value.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;

import com.lordatec.flynavi.common.util.StringUtils;

/**
 * 出路线存储类
 * 
 * 
 */
@Deprecated
public final class PlanHistoryStore {

	private Context context = null;

	public PlanHistoryStore(final Context context) {
		this.context = context;
	}

	public final String[] getPlanStart() {
		String value = context.getSharedPreferences("plan_history", Context.MODE_PRIVATE).getString("plan_start", null);
		// String.split drops trailing empty pieces, so a stored "A-B-" yields the two entries A
		// and B.
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}

	public final String[] getPlanEnd() {
		String value = context.getSharedPreferences("plan_history", Context.MODE_PRIVATE).getString("plan_end", null);
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}

	public final String[] getPlanVia() {
		String value = context.getSharedPreferences("plan_history", Context.MODE_PRIVATE).getString("plan_via", null);
		return !StringUtils.isBlank(value) ? value.split("-") : null;
	}
}
