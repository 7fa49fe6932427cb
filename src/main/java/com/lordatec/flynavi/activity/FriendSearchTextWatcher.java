/*
 * Keeps the search and clear buttons on the friend search screen in step with the query field
 * after each edit. The before-change and on-change callbacks do nothing.
 */
package com.lordatec.flynavi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordatec.flynavi.common.util.StringUtils;

final class FriendSearchTextWatcher
    implements TextWatcher
{

    final FriendSearchActivity activity;

    FriendSearchTextWatcher(FriendSearchActivity friendSearchActivity)
    {
        activity = friendSearchActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The two checks differ. Whitespace-only text disables search but still shows the clear
        // button, because the clear check uses the raw length. Example: "  " gives search disabled
        // and clear visible.
        if (StringUtils.isBlank(editable.toString().trim()))
            activity.searchButton.setEnabled(false);
        else
            activity.searchButton.setEnabled(true);
        if (editable.length() == 0)
            activity.clearButton.setVisibility(View.GONE);
        else
            activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
