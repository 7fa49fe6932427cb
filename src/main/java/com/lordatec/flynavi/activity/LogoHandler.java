/*
 * Dispatches splash-screen messages to LogoActivity: what 1 starts the logo flip, what 2 navigates
 * to main, and any other value is ignored. The activity is held through a WeakReference so a
 * queued delayed message does not keep it reachable, and a message arriving after it was collected
 * is dropped.
 */
package com.lordatec.flynavi.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class LogoHandler
        extends Handler {
    private WeakReference activityRef;

    public LogoHandler(LogoActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        LogoActivity activity = (LogoActivity) activityRef.get();
        if (activity != null) {
            switch (message.what) {
                case 1: //dynamic logo
                    activity.startLogoFlip();
                    break;
                case 2: //normal logo
                    activity.navigateToMain();
                    break;

                default:
                    break;
            }
        }

    }

}
