/*
 * Keeps recent point-of-interest search records by forwarding reads, additions and clearing to one
 * SearchRecordDao created at construction.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.SearchRecordDao;
import com.lordatec.flynavi.model.POI;

import java.util.List;

public final class PoiStore {
    private SearchRecordDao store = null;

    public PoiStore(Context context) {
        // The application context is passed so the DAO does not hold on to the caller's own
        // context.
        store = new SearchRecordDao(context.getApplicationContext());
    }

    public final List getAll() {
        return store.getRecentRecords();
    }

    public final boolean addPoi(POI poi) {
        return store.saveSearchRecord(poi);
    }

    public final boolean clearAll() {
        return store.clearSearchRecords();
    }
}
