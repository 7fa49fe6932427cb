/*
 * Supplies the offline map screen with its data. It reads local downloads from OfflineMapProvider
 * and splits them into lane entries and map entries, and it loads the area list from
 * CityRepository. It relays provider data changes to the activity through one
 * OfflineMapProviderListenerImpl, which registerDataListener and unRegisterDataListener add and
 * remove. The Context passed in must be an OfflineMapActivity, because getActivity casts it.
 */
package com.lordatec.flynavi.processor;

import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.OfflineMapActivity;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.CityRepository;
import com.lordatec.flynavi.provider.OfflineMapProvider;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapPorcessor extends BaseProcessor {
    /**
     * Version string given to the placeholder lane entry built by getSrcTaskList.
     */
    private static final String CROSS_VER = "1";
    private CityRepository areaXmlProvider = null;
    private OfflineMapProvider offlineMapProvider = null;
    /**
     * Created with the field, so the same instance is passed to both addListener and
     * removeListener.
     */
    private OfflineMapProviderListenerImpl listener = new OfflineMapProviderListenerImpl(this);

    public OfflineMapPorcessor(Context context) {
        super(context);
        areaXmlProvider = CityRepository.getInstance(context);
        offlineMapProvider = OfflineMapProvider.getInstance(context);
    }

    /**
     * Builds a one-item list holding a lane entry with status -1 and no unzip step;
     * getDownloadedLaneItems returns this list when no lane entries remain.
     */
    private ArrayList getSrcTaskList() {
        ArrayList tasks = new ArrayList();
        NavInfo naviInfo = new NavInfo();
        naviInfo.setDisplayName(getActivity().getString(R.string.offline_map_lane_data));
        naviInfo.setItemKey("lane_000000");
        naviInfo.setStatus(-1);
        naviInfo.setNeedUnzip(false);
        naviInfo.setType("lane");
        naviInfo.setVersion(CROSS_VER);
        tasks.add(naviInfo);
        return tasks;
    }

    public OfflineMapActivity getActivity() {
        // Throws ClassCastException unless the Context is an OfflineMapActivity.
        return (OfflineMapActivity) getContext();
    }

    public List getDownloadedItems() {
        ArrayList maps = offlineMapProvider.getLocalMaps();
        return maps;
    }

    public List getDownloadedLaneItems() {
        ArrayList maps = offlineMapProvider.getLocalMaps();
        boolean toRemove = maps == null || maps.isEmpty();
        if (!toRemove) {
            // Removes every entry of type "map" from the list the provider returned. Stepping i
            // back after a removal rechecks the index that the next element has shifted into. For
            // [map, lane], index 0 is removed, i returns to 0, and lane is kept.
            for (int i = 0; i < maps.size(); i++) {
                NavInfo mi = (NavInfo) maps.get(i);
                if ("map".equals(mi.getType())) {
                    maps.remove(i);
                    i--;
                }
            }
        }
        // When the provider had nothing, or only map entries, the placeholder lane list is
        // returned instead.
        maps = maps == null || maps.isEmpty() ? getSrcTaskList() : maps;
        return maps;
    }

    public List getDownloadedMapItems() {
        ArrayList maps = offlineMapProvider.getLocalMaps();
        boolean toRemove = (maps == null || maps.isEmpty());
        if (!toRemove) {
            // Same in-place filter, but lane entries are removed. There is no placeholder here, so
            // this can return null or an empty list.
            for (int i = 0; i < maps.size(); i++) {
                NavInfo mi = (NavInfo) maps.get(i);
                if ("lane".equals(mi.getType())) {
                    maps.remove(i);
                    i--;
                }
            }
        }

        return maps;
    }

    public List getProvinceList() {
        return areaXmlProvider.loadAreas();
    }

    public void registerDataListener() {
        offlineMapProvider.addListener(listener);
    }

    public void unRegisterDataListener() {
        offlineMapProvider.removeListener(listener);
    }

}
