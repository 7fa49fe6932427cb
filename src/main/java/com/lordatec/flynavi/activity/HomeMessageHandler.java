/*
 * Handles two message codes for the home activity. Code 0 waits for layout by re-posting itself
 * every 50 ms until the home shortcut view has a non-zero height, then updates the first-use
 * marks. Code 1 picks a background drawable from the current hour. It applies the drawable only
 * when it differs from the one recorded in the activity's mode field.
 */
package com.lordatec.flynavi.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordatec.flynavi.R;

import java.util.Calendar;

final class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                View view = activity.findViewById(R.id.carefreeHomeRelativeLayout);
                // A height of 0 means the view has not been laid out yet, so marks placed now
                // would have no size to align to; the message retries in 50 ms.
                if (view.getHeight() > 0) {
                    activity.updateFirstUseMarks();
                } else {
                    activity.handler.sendEmptyMessageDelayed(0, 50L);
                }
                break;

            case 1:
                // Switch the home background by time of day
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                // The hour ranges are 7–9, 10–15, 16–19, and 20–23 together with 0–6, which share
                // one image; for example, 18:30 gives hour 18 and home_bg_16. mode caches the
                // applied drawable, so repeated messages do not reset an unchanged background.
                if (hour >= 7 && hour < 10) {
                    if (activity.mode != R.drawable.home_bg_7) {
                        activity.mainLayout.setBackgroundResource(R.drawable.home_bg_7);
                        activity.mode = R.drawable.home_bg_7;
                    }
                } else if (hour >= 10 && hour < 16) {
                    if (activity.mode != R.drawable.home_bg_10) {
                        activity.mainLayout.setBackgroundResource(R.drawable.home_bg_10);
                        activity.mode = R.drawable.home_bg_10;
                    }
                } else if (hour >= 16 && hour < 20) {
                    if (activity.mode != R.drawable.home_bg_16) {
                        activity.mainLayout.setBackgroundResource(R.drawable.home_bg_16);
                        activity.mode = R.drawable.home_bg_16;
                    }
                } else if ((hour >= 20 && hour < 24) || (hour >= 0 && hour < 7)) {
                    if (activity.mode != R.drawable.home_bg_20) {
                        activity.mainLayout.setBackgroundResource(R.drawable.home_bg_20);
                        activity.mode = R.drawable.home_bg_20;
                    }
                }
                break;
        }
    }
}
