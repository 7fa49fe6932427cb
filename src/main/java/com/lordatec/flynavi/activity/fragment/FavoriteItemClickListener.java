/*
 * Click handler for a favorite row's main area that forwards its bound favorite to the adapter's
 * action listener as a selection.
 */
package com.lordatec.flynavi.activity.fragment;

import android.view.View;

import com.lordatec.flynavi.model.POIFavor;

final class FavoriteItemClickListener implements View.OnClickListener {

    final FavoritePOIAdapter adapter;

    final POIFavor favor;

    FavoriteItemClickListener(FavoritePOIAdapter favoritePOIAdapter, POIFavor poiFavor) {
        this.adapter = favoritePOIAdapter;
        this.favor = poiFavor;
    }

    @Override
    public final void onClick(View v) {
        // Looks up the adapter's current listener on every click; if none has been set, the tap
        // does nothing.
        if (null != adapter.listener) {
            adapter.listener.onFavorSelect(favor);
        }
    }
}
