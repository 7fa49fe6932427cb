/*
 * Receives row positions for map-button clicks and row clicks from PoiSearchAdapter.
 */
package com.lordatec.flynavi.view.adapter;

public interface PoiActionListener {

    void onMapClick(int position);

    void onItemClick(int position);
}
