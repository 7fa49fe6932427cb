/*
 * Caches a list row's title view so that VoiceResultAdapter avoids findViewById when a row is
 * reused.
 */
package com.lordatec.flynavi.view.dialog;

import android.widget.TextView;

final class ViewHolder {
    final VoiceResultAdapter adapter;
    public TextView   title;

    ViewHolder(VoiceResultAdapter adapter) {
        this.adapter = adapter;
        this.title = null;
    }
}
