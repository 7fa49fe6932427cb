/*
 * Click listener that hands every click to BindAccountActivity.submitBind for its activity,
 * whichever view was clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class BindAccountClickListener implements View.OnClickListener {
    final BindAccountActivity activity;

    BindAccountClickListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BindAccountActivity.submitBind(this.activity);
    }
}
