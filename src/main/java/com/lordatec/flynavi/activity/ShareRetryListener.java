package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.net.Uri;

final class ShareRetryListener
        implements DialogInterface.OnClickListener {

    final MainMapActivityV2 activity;
    final Uri uri;

    ShareRetryListener(MainMapActivityV2 activity1, Uri uri1) {
        activity = activity1;
        uri = uri1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PoiFetchTask poiFetchTask = new PoiFetchTask(activity, activity);
        poiFetchTask.execute(new Uri[]{uri});
    }
}
