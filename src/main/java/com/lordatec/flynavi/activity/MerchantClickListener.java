package com.lordatec.flynavi.activity;

import android.view.View;

final class MerchantClickListener
        implements View.OnClickListener {

    final MerchantActivityV2 activity;

    MerchantClickListener(MerchantActivityV2 activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissGuidePopup();
    }
}
