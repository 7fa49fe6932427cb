package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendCheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FriendDetailActivity activity;

    FriendCheckedChangeListener(FriendDetailActivity frienddetailactivity)
    {
        activity = frienddetailactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.friendInfoCopy = activity.friendInfo.copy();
        if (activity.friendInfoCopy != null && activity.friendInfoCopy.isShareLoc() != flag)
        {
            activity.friendInfoCopy.setShareLoc(flag);
            (new FriendUpdateTask(activity, activity)).execute(new FriendInfo[] {
                activity.friendInfoCopy
            });
        }
    }
}
