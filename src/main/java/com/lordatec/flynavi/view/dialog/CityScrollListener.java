/*
 * On every scroll event, stores the city list's first visible row in the dialog's selectedPosition
 * so that setCities can restore that position after new data arrives.
 */
package com.lordatec.flynavi.view.dialog;

import android.widget.AbsListView;

final class CityScrollListener implements AbsListView.OnScrollListener {
    final CityDialog  dialog;

    CityScrollListener(final CityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.dialog.selectedPosition = view.getFirstVisiblePosition();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
