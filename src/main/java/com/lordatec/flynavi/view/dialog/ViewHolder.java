package com.lordatec.flynavi.view.dialog;

import android.widget.TextView;

final class ViewHolder {
    final ItemAdapter adapter;
    public TextView   title;

    ViewHolder(ItemAdapter adapter) {
        this.adapter = adapter;
        this.title = null;
    }
}
