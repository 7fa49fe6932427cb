/*
 * Handles the add and head taps on rows of the friend search results.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.adapter.FriendActionListener;

final class FriendSearchItemListener
    implements FriendActionListener
{

    final FriendSearchActivity activity;

    FriendSearchItemListener(FriendSearchActivity friendSearchActivity)
    {
        activity = friendSearchActivity;
    }

    @Override
    public final void onAddClick(int position)
    {
        // Records the row in the adapter's selection, then sends a friend request for the user id
        // of that row.
        activity.adapter.setSelectedIndex(position);
        (new FriendAddTask2(activity, activity, activity.getString(R.string.friend_add_loading))).execute(new String[] {
            ((UserInfo)activity.adapter.getList().get(position)).getRtUid()
        });
    }

    @Override
    public final void onHeadClick(int position)
    {
        // Only users who are not yet friends open UserDetailActivity, with request code 1002 and
        // their id. Tapping the head of an existing friend does nothing.
        UserInfo userInfo = (UserInfo)activity.adapter.getItem(position);
        if (!userInfo.isFriend())
        {
            activity.adapter.setSelectedIndex(position);
            UserDetailActivity.start(activity, 1002, userInfo.getRtUid());
        }
    }
}
