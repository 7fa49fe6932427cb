/*
 * Row holder for coupon POIs. It adds the network photo and coupon marker views to the shared row
 * fields and keeps the given adapter.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

final class CouponViewHolder extends PoiSearchViewHolder {

    final PoiSearchAdapter adapter;

    // 图片
    NetworkImageView picView;
    // 优惠券标记
    ImageView couponView;

    CouponViewHolder(PoiSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
