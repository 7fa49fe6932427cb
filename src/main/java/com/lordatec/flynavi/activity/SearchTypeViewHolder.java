/*
 * Caches a search-type row's image and text views so recycled rows skip repeated view lookups.
 */
package com.lordatec.flynavi.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchTypeViewHolder {
    public TextView textView;
    public ImageView imageView;
    final SearchTypeAdapter adapter;

    SearchTypeViewHolder(final SearchTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
