/*
 * Runnable posted with a delay after results load; when it runs, it tells the activity's POI list
 * fragment to show its list.
 */
package com.lordatec.flynavi.activity;

final class SearchResultDelayedRefresh implements Runnable {
    final SearchResultFragmentListener listener;

    SearchResultDelayedRefresh(final SearchResultFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.poiListFragment.showList();
    }
}
