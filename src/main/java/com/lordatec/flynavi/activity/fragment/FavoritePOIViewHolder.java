/*
 * Holds one favorite row's child views so FavoritePOIAdapter looks them up once per inflated row.
 * The fields stay null until getView fills them.
 */
package com.lordatec.flynavi.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FavoritePOIViewHolder {

    ImageView iconView = null;

    TextView titleView = null;

    TextView addressView = null;

    View layoutView = null;

    View editView = null;

    final FavoritePOIAdapter adapter;

    FavoritePOIViewHolder(FavoritePOIAdapter favoritePOIAdapter) {
        this.adapter = favoritePOIAdapter;
    }
}
