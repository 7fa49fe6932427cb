/*
 * Dialog button handler whose onClick does nothing; the manager passed in is stored but never
 * read.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

    final VoiceSearchManager manager;

    EmptyClickListener(VoiceSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
