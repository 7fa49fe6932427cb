/*
 * Routes taps on the four clean-history rows to CleanHistoryActivity.confirmClean, each with the
 * runnable that clears its kind of data. The runnables reach the activity through this listener,
 * so clearing happens only if confirmClean later runs them; other view ids are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class CleanHistoryClickListener implements View.OnClickListener {
    final CleanHistoryActivity activity;

    CleanHistoryClickListener(CleanHistoryActivity cleanHistoryActivity) {
        this.activity = cleanHistoryActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dispatch is by view id, so the rows must carry exactly these ids.
        switch (v.getId()) {
            case R.id.cleanSearchKeyHistoryLayout:
                this.activity.confirmClean(new ClearSearchKeyHistoryRunnable(this));
                return;
            case R.id.cleanSearchHistoryLayout:
                this.activity.confirmClean(new ClearSearchHistoryRunnable(this));
                return;
            case R.id.cleanFavoritePoiLayout:
                this.activity.confirmClean(new ClearFavoritePoiRunnable(this));
                return;
            case R.id.cleanNaviRecordsLayout:
                this.activity.confirmClean(new ClearNaviRecordsRunnable(this));
                return;
            default:
                return;
        }
    }
}
