package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendNotFoundConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendNotFoundConfirmListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        FriendDetailActivity.markDeleted(activity);
        activity.finish();
    }
}
