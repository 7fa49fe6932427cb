/*
 * Click handler for one row's add button. It remembers the row position and, on click, forwards it
 * to the adapter's listener if one is set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

final class ContactAddClickListener implements View.OnClickListener {
    final ContactAllAdapter adapter;
    final int position;

    ContactAddClickListener(ContactAllAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAdd(position);
        }
    }
}
