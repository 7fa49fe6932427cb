package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendDeleteFinishListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDeleteFinishListener(FriendDetailActivity frienddetailactivity)
    {
        activity = frienddetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        FriendDetailActivity.onFriendDeleted(activity);
        activity.finish();
    }
}
