package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.adapter.FriendActionListener;

final class FriendSearchItemListener
    implements FriendActionListener
{

    final FriendSearchActivity activity;

    FriendSearchItemListener(FriendSearchActivity friendsearchactivity)
    {
        activity = friendsearchactivity;
    }

    @Override
    public final void onAddClick(int i)
    {
        activity.adapter.setSelectedIndex(i);
        (new FriendAddTask2(activity, activity, activity.getString(R.string.friend_add_loading))).execute(new String[] {
            ((UserInfo)activity.adapter.getList().get(i)).getRtUid()
        });
    }

    @Override
    public final void onHeadClick(int i)
    {
        UserInfo userinfo = (UserInfo)activity.adapter.getItem(i);
        if (!userinfo.isFriend())
        {
            activity.adapter.setSelectedIndex(i);
            UserDetailActivity.start(activity, 1002, userinfo.getRtUid());
        }
    }
}
