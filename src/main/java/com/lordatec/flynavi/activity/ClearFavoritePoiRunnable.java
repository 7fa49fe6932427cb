/*
 * Runnable that clears the saved favorite POIs by calling cleanFavoritePoi on the activity held by
 * the click listener that created it.
 */
package com.lordatec.flynavi.activity;

final class ClearFavoritePoiRunnable implements Runnable {
    final CleanHistoryClickListener clickListener;

    ClearFavoritePoiRunnable(CleanHistoryClickListener cleanHistoryClickListener) {
        this.clickListener = cleanHistoryClickListener;
    }

    @Override
    public final void run() {
        this.clickListener.activity.cleanFavoritePoi();
    }
}
