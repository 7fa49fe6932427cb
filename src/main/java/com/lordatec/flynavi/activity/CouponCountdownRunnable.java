/*
 * Runs a one-minute countdown on CouponDetailActivity's action button. It reposts itself through
 * the activity's handler every second and, once time is up, restores the button and reloads the
 * coupon detail.
 */
package com.lordatec.flynavi.activity;

import android.widget.Button;

import com.lordatec.flynavi.R;

final class CouponCountdownRunnable implements Runnable
{
    final CouponDetailActivity activity;
    private int remainingMillis;

    CouponCountdownRunnable(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
        // 60000 ms: the first tick shows 60, and after 61 ticks (60 down to 0) the value reaches
        // -1000, so the next run takes the restore path.
        this.remainingMillis = 60000;
    }

    /**
     * marker is unused; this constructor only delegates.
     */
    CouponCountdownRunnable(CouponDetailActivity couponDetailActivity, byte marker)
    {
        this(couponDetailActivity);
    }

    @Override
    public final void run()
    {
        // Ticks once per second until the countdown has run out
        if (this.remainingMillis >= 0)
        {
            this.activity.actionButton.setEnabled(false);
            Button actionButton = this.activity.actionButton;
            String claimText = this.activity.getString(R.string.coupon_num_get);
            String secondsText = this.activity.getString(R.string.coupon_timer_unit, new Object[]{Integer.valueOf(this.remainingMillis / 1000)});
            actionButton.setText(claimText + secondsText);
            this.remainingMillis -= 1000;
            // The button stays disabled on every tick until the restore path runs.
            this.activity.handler.postDelayed(this, 1000L);
            return;
        }
        this.activity.updateActionButton();
        this.activity.loadDetail();
    }
}
