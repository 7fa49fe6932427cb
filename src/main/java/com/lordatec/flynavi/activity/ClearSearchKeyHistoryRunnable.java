/*
 * Runnable that clears search keyword history by passing the click listener's activity to the
 * static CleanHistoryActivity.cleanSearchKeyHistory.
 */
package com.lordatec.flynavi.activity;

final class ClearSearchKeyHistoryRunnable implements Runnable {
    final CleanHistoryClickListener clickListener;

    ClearSearchKeyHistoryRunnable(CleanHistoryClickListener cleanHistoryClickListener) {
        this.clickListener = cleanHistoryClickListener;
    }

    @Override
    public final void run() {
        CleanHistoryActivity.cleanSearchKeyHistory(this.clickListener.activity);
    }
}
