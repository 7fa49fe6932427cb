/*
 * Click handler for one row's invite button. It keeps the row position and passes it to the
 * adapter listener's onInvite when a listener is set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

final class ContactInviteClickListener implements View.OnClickListener {

    final ContactAllAdapter adapter;
    final int position;

    ContactInviteClickListener(ContactAllAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onInvite(position);
        }
    }
}
