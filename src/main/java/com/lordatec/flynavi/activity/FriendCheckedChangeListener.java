/*
 * Handles the share-location checkbox on the friend detail screen by sending an update for a copy
 * of the friend with the new flag.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendCheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FriendDetailActivity activity;

    FriendCheckedChangeListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // A fresh copy is made on each toggle, so friendInfo stays as it was until
        // FriendUpdateTask succeeds. An update is sent only when the flag really changes, so
        // setting the box back to the stored value sends nothing.
        activity.friendInfoCopy = activity.friendInfo.copy();
        if (activity.friendInfoCopy != null && activity.friendInfoCopy.isShareLoc() != isChecked)
        {
            activity.friendInfoCopy.setShareLoc(isChecked);
            (new FriendUpdateTask(activity, activity)).execute(new FriendInfo[] {
                activity.friendInfoCopy
            });
        }
    }
}
