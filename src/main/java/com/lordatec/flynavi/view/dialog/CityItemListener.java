/*
 * Adapts the adapter's selection callbacks to the dialog's SelectListener, wrapping a single city
 * in a one-item list so both paths deliver a list. Nothing is forwarded when no listener is set,
 * the city is null or the list is empty. The dismiss callback is passed through unchanged.
 */
package com.lordatec.flynavi.view.dialog;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.view.adapter.ItemAddCallback;

import java.util.ArrayList;
import java.util.List;

final class CityItemListener implements ItemAddCallback {
    final CityDialog  dialog;

    CityItemListener(final CityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCitySelected(LabeledItem cityObj, DismissCallback callback) {
        if (dialog.selectListener != null && cityObj != null) {
            List list = new ArrayList();
            list.add(cityObj);
            dialog.selectListener.onSelected(list, callback);
        }
    }

    @Override
    public final void onCitiesSelected(List cityItemList, DismissCallback callback) {
        if (dialog.selectListener != null && cityItemList != null && cityItemList.size() > 0) {
            dialog.selectListener.onSelected(cityItemList, callback);
        }
    }

}
