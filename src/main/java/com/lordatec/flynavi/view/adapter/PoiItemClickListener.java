/*
 * Click handler for a search row's layout. It stores the adapter, position and POI, and on click
 * passes the position to the adapter listener's onItemClick when one is set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.POI;

final class PoiItemClickListener implements View.OnClickListener {

    final PoiSearchAdapter adapter;
    final int position;
    final POI poi;

    PoiItemClickListener(PoiSearchAdapter adapter, int position, POI poi) {
        this.adapter = adapter;
        this.position = position;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }

}
