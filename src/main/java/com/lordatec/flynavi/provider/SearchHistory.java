/*
 * Wraps the map keyword search history cache: it saves a keyword as a counted name, returns the
 * recent keys, and clears the history, each call returning the cache's own result. It passes the
 * application context to the cache.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.KeyHistoryCache;
import com.lordatec.flynavi.model.CountedName;

/**
 * 地图的搜索历史
 */
public final class SearchHistory {

    private KeyHistoryCache historyStore = null;

    public SearchHistory(Context context) {
        historyStore = new KeyHistoryCache(context.getApplicationContext());
    }

    /**
     * 保存关键字地图搜索历史
     */
    public final boolean saveHistory(String history) {
        CountedName countedName = new CountedName(history, 3);
        return historyStore.addKeyHistory(countedName);
    }

    /**
     * 获取关键字地图搜索历史
     */
    public final String[] getHistory() {
        return historyStore.getRecentKeys();
    }

    /**
     * 清除关键字历史
     */
    public final boolean clearHistory() {
        return historyStore.clearKeyHistory();
    }
}
