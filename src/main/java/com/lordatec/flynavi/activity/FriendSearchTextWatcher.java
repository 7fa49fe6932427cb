package com.lordatec.flynavi.activity;

import android.text.Editable;
import android.text.TextWatcher;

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
        if (StringUtils.isBlank(editable.toString().trim()))
            activity.searchButton.setEnabled(false);
        else
            activity.searchButton.setEnabled(true);
        if (editable.length() == 0)
            activity.clearButton.setVisibility(8);
        else
            activity.clearButton.setVisibility(0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
