/*
 * Shows short toasts one third of the screen height down from the top. A single shared Toast is
 * reused, and its text is replaced on each call. Both entry points hand the application context to
 * the shared toast.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast toast = null;
    /**
     * Zero means not yet measured; the offset is computed on the first toast and then kept.
     */
    private static int toastOffsetY = 0;

    public static void showToast(Context context, int resourceId) {
        showToastResource(context.getApplicationContext(), resourceId);
    }

    public static void showToastText(Context context, String text) {
        showToastMessage(context.getApplicationContext(), text);
    }

    /**
     * Synchronized so that concurrent calls cannot both create the shared toast or interleave text
     * updates.
     */
    private static synchronized void showToastResource(Context context, int resourceId) {
        if (toast != null) {
            toast.setText(resourceId);
        } else {
            toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        }
        if (toastOffsetY == 0) {
            toastOffsetY = context.getResources().getDisplayMetrics().heightPixels / 3;
        }
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toastOffsetY);
        toast.show();
    }

    private static synchronized void showToastMessage(Context context, String text) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        if (toastOffsetY == 0) {
            toastOffsetY = context.getResources().getDisplayMetrics().heightPixels / 3;
        }
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toastOffsetY);
        toast.show();
    }

}
