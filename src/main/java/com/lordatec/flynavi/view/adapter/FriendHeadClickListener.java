/*
 * Click handler for a search-result avatar. On click it hands the stored row position to the
 * adapter listener's onHeadClick, and does nothing if no listener is set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

final class FriendHeadClickListener implements View.OnClickListener {

    final FriendSearchAdapter adapter;
    final int position;

    FriendHeadClickListener(FriendSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onHeadClick(position);
        }
    }
}
