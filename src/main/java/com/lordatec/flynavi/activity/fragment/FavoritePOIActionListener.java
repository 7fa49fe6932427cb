/*
 * Callbacks FavoritePOIAdapter's row click handlers invoke, each receiving the favorite of the
 * tapped row.
 */
package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.model.POIFavor;

/**
 * 收藏点界面响应
 */
public interface FavoritePOIActionListener {

    public void onFavorSelect(final POIFavor favor);

    public void onFavorEdit(final POIFavor favor);
}
