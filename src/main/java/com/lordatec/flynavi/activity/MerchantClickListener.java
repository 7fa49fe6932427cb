/*
 * Click handler that only closes MerchantActivityV2's guide popup, whatever view was clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class MerchantClickListener
        implements View.OnClickListener {

    final MerchantActivityV2 activity;

    MerchantClickListener(MerchantActivityV2 merchantActivity) {
        activity = merchantActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissGuidePopup();
    }
}
