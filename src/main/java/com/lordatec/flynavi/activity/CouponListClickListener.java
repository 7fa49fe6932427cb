/*
 * Click handler for CouponListActivity that reloads the list when the reload button is clicked;
 * other ids are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class CouponListClickListener implements View.OnClickListener
{
    final CouponListActivity activity;

    CouponListClickListener(CouponListActivity couponListActivity)
    {
        activity = couponListActivity;
    }

    /**
     * marker is unused; this constructor only delegates.
     */
    CouponListClickListener(CouponListActivity couponListActivity, byte marker)
    {
        this(couponListActivity);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            // Falls out of the switch to the reload call; this is the only id that reaches it.
            case R.id.reloadImageButton:
        }
        this.activity.reload();
    }
}
