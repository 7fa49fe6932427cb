package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.net.Uri;

final class FlyShareConfirmListener implements DialogInterface.OnClickListener {
    final AbsActivity activity;
    final Uri uri;

    FlyShareConfirmListener(AbsActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainMapActivityV2.startWithUri(activity, uri);
    }
}
