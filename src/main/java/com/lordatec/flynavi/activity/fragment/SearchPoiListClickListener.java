/*
 * Click handler that asks its SearchPoiListFragment to load the next page, whichever view was
 * clicked.
 */
package com.lordatec.flynavi.activity.fragment;

import android.view.View;

final class SearchPoiListClickListener implements View.OnClickListener {

    final SearchPoiListFragment fragment;

    SearchPoiListClickListener(SearchPoiListFragment searchPoiListFragment) {
        this.fragment = searchPoiListFragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.loadNextPage();
    }
}
