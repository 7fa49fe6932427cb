package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDeleteConfirmListener(FriendDetailActivity frienddetailactivity)
    {
        activity = frienddetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new FriendDeleteTask(activity, activity)).execute(new FriendInfo[] {
            activity.friendInfo
        });
    }
}
