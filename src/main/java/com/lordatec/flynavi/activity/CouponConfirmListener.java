package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.net.Uri;

final class CouponConfirmListener
        implements DialogInterface.OnClickListener {

    final AbsActivity activity;
    final Uri uri;

    CouponConfirmListener(AbsActivity absActivity, Uri uri1) {
        activity = absActivity;
        uri = uri1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponDetailActivity.launchFromUri(activity, uri);
    }
}
