package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class CouponListClickListener implements View.OnClickListener
{
    final CouponListActivity activity;

    CouponListClickListener(CouponListActivity paramCouponListActivity)
    {
        activity = paramCouponListActivity;
    }

    CouponListClickListener(CouponListActivity paramCouponListActivity, byte marker)
    {
        this(paramCouponListActivity);
    }

    @Override
    public final void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.reloadImageButton:
        }
        this.activity.reload();
    }
}
