/*
 * Row holder for non-coupon POIs that adds the icon view used for the numbered marker.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.ImageView;

final class PoiPlainViewHolder extends PoiSearchViewHolder {

    // 图标
    ImageView picView;
}
