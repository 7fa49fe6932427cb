package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.net.Uri;

final class ShareRetryListener
        implements DialogInterface.OnClickListener {

    final MainMapActivityV2 activity;
    final Uri uri;

    ShareRetryListener(MainMapActivityV2 mainMapActivity, Uri shareUri) {
        activity = mainMapActivity;
        uri = shareUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PoiFetchTask poiFetchTask = new PoiFetchTask(activity, activity);
        poiFetchTask.execute(new Uri[]{uri});
    }
}
