/*
 * Runnable that calls cleanSearchHistory on the activity reached through the creating click
 * listener, clearing search history when run.
 */
package com.lordatec.flynavi.activity;

final class ClearSearchHistoryRunnable implements Runnable {
    final CleanHistoryClickListener clickListener;

    ClearSearchHistoryRunnable(CleanHistoryClickListener cleanHistoryClickListener) {
        this.clickListener = cleanHistoryClickListener;
    }

    @Override
    public final void run() {
        this.clickListener.activity.cleanSearchHistory();
    }
}
