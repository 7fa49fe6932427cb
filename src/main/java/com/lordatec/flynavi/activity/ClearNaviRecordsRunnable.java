/*
 * Runnable that calls cleanNaviRecords on the activity reached through the creating click
 * listener, clearing navigation records when run.
 */
package com.lordatec.flynavi.activity;

final class ClearNaviRecordsRunnable implements Runnable {
    final CleanHistoryClickListener clickListener;

    ClearNaviRecordsRunnable(CleanHistoryClickListener cleanHistoryClickListener) {
        this.clickListener = cleanHistoryClickListener;
    }

    @Override
    public final void run() {
        this.clickListener.activity.cleanNaviRecords();
    }
}
