/*
 * Dialog button handler tied to FriendDetailActivity. Its onClick performs no action, so a press
 * changes nothing about the friend.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendDetailCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDetailCancelListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
