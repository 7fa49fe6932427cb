/*
 * Confirm-button handler that hands the first recognized phrase to the manager's result callback,
 * or does nothing when no callback is set. The results list must hold at least one String, since
 * get(0) throws on an empty list.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

final class FirstResultClickListener implements DialogInterface.OnClickListener {
    final VoiceSearchManager manager;
    final ArrayList results;

    FirstResultClickListener(VoiceSearchManager manager, ArrayList results) {
        this.manager = manager;
        this.results = results;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (manager.callback != null) {
            manager.callback.onResult((String) results.get(0));
        }
    }
}
