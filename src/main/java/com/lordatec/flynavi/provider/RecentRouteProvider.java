/*
 * Stores one start/end pair with a timestamp and a restorable flag in RestoreStore, and hands a
 * restorable pair back only once.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.RestoreStore;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.TimedItem;

/**
 * 临时路径提供
 * <p>
 * 用于保存、访问恢复过程使用的临时路径。
 * </p>
 * 
 */
public final class RecentRouteProvider {

	private RestoreStore store = null;

	public RecentRouteProvider(Context context) {
		this.store = new RestoreStore(context.getApplicationContext());
	}

	public TimedItem getRecentRoute() {
		TimedItem timedItem = store.loadRestore();
		TimedItem value = null;
		if (timedItem != null) {
			if (timedItem.isChecked()) {
				// 有效路径
				value = timedItem;
				// Rewritten as not restorable with a fresh timestamp, so the route is returned
				// once; a second call gets null until saveRecentRoute is called again with checked
				// true.
				saveRecentRoute(timedItem.getStart(), timedItem.getEnd(), false);
			}
		}
		return value;
	}

	/**
	 * 保存临时路径
	 * 
	 * @param start
	 *            起点
	 * @param end
	 *            终点
	 * @param checked
	 *            是否可恢复
	 * @return 是否保存成功
	 */
	public boolean saveRecentRoute(final POI start, final POI end,
			final boolean checked) {
		TimedItem timedItem = new TimedItem();
		timedItem.setStart(start);
		timedItem.setEnd(end);
		timedItem.setTimestamp(System.currentTimeMillis());
		timedItem.setChecked(checked);
		return store.saveRestore(timedItem);
	}

}
