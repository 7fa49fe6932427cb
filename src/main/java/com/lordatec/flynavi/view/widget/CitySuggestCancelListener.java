/*
 * Closes the owning CitySuggestPopup when clicked, without notifying the select listener.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

final class CitySuggestCancelListener implements View.OnClickListener {
    final CitySuggestPopup owner;

    CitySuggestCancelListener(CitySuggestPopup citySuggestPopup) {
        owner = citySuggestPopup;
    }

    public final void onClick(View view) {
        owner.dismiss();
    }
}
