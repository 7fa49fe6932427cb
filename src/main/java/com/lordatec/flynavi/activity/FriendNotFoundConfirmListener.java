package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendNotFoundConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendNotFoundConfirmListener(FriendDetailActivity frienddetailactivity)
    {
        activity = frienddetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        FriendDetailActivity.markDeleted(activity);
        activity.finish();
    }
}
