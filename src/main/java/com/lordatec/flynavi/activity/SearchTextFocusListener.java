/*
 * Closes any open suggestion list whenever the watched view gains focus. Losing focus leaves the
 * suggestions as they are.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class SearchTextFocusListener implements View.OnFocusChangeListener {

    final SearchTextActivity activity;

    SearchTextFocusListener(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            this.activity.dismissSuggestions();
        }
    }
}
