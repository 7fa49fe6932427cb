/*
 * Click handler bound to a SearchHistoryAdapter row. On click it passes the stored position to
 * that adapter listener's onItemSelected, if a listener is set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

final class FriendItemClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;
    final int position;

    FriendItemClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
