/*
 * Forwards each offline map data change to the activity's refreshData.
 */
package com.lordatec.flynavi.processor;

import com.lordatec.flynavi.provider.DataChangeListener;

public class OfflineMapProviderListenerImpl implements DataChangeListener {
    final OfflineMapPorcessor processor;

    public OfflineMapProviderListenerImpl(OfflineMapPorcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onDataChange() {
        processor.getActivity().refreshData();
    }
}
