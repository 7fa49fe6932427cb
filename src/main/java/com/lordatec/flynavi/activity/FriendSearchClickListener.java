/*
 * Handles the contact, clear and start buttons on the friend search screen, told apart by view id.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class FriendSearchClickListener
    implements android.view.View.OnClickListener
{

    final FriendSearchActivity activity;

    FriendSearchClickListener(FriendSearchActivity friendSearchActivity)
    {
        activity = friendSearchActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Contact and clear return at once, and unknown ids return at default. Only the start
        // button breaks out of the switch to reach the search below.
        switch (view.getId())
        {
        default:
            return;

        case R.id.ibFriendSearchContact: 
            ContactAllActivity.startForResult(activity);
            return;

        case R.id.ibLFriendClearContent: 
            activity.searchEdit.setText("");
            return;

        case R.id.ibLFriendSearchStart: 
            break;
        }
        // Hides the keyboard, then searches with the trimmed query, so leading and trailing spaces
        // are never sent.
        activity.hideKeyboard();
        (new FriendSearchTask(activity, activity, activity.getString(R.string.friend_search_loading))).execute(new String[] {
            activity.searchEdit.getText().toString().trim()
        });
    }
}
