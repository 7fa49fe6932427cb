/*
 * Closes the city dialog when its cancel button is clicked, without passing any selection on to
 * the dialog's select listener.
 */
package com.lordatec.flynavi.view.dialog;

import android.view.View;

final class CityCancelListener implements View.OnClickListener {
    final CityDialog  dialog;

    CityCancelListener(final CityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        
        if (dialog.selectListener != null) {
            SelectListener listener = dialog.selectListener;
        }
    }

}
