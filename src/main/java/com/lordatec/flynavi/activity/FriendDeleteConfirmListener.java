/*
 * Confirm handler for the delete-friend dialog. It starts a FriendDeleteTask for the activity's
 * current friendInfo, passing the activity both as owner and as the loading-dialog context.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDeleteConfirmListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        (new FriendDeleteTask(activity, activity)).execute(new FriendInfo[] {
            activity.friendInfo
        });
    }
}
