/*
 * Handles a tap on a row in the city list: it passes the tapped suggestion's text to the popup's
 * listener and then closes the popup.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.model.CitySuggestion;

final class CitySuggestItemClickListener implements AdapterView.OnItemClickListener {
    final CitySuggestPopup owner;

    CitySuggestItemClickListener(CitySuggestPopup citySuggestPopup) {
        owner = citySuggestPopup;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener is read at click time, so one set after the popup is built still applies;
        // if there is no listener, the popup just closes.
        if (owner.listener != null) {
            CitySuggestion item = (CitySuggestion) owner.adapter.getItem(position);
            CitySelectListener listener = owner.listener;
            String s = item.getText();
            item.getCode();
            listener.onCitySelected(s);
        }
        owner.dismiss();
    }
}
