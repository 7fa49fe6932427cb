package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FriendLoadTask extends LoadingTask
{

    final FriendDetailActivity activity;
    private String errorMessage;
    private boolean notFound;

    public FriendLoadTask(FriendDetailActivity frienddetailactivity, Activity activity1, String s)
    {
        super(activity1, s);
        activity = frienddetailactivity;
    }

    private FriendInfo loadFriend(String as[])
    {
        try
        {
            FriendInfo friendinfo = activity.friendProvider.fetchFriend(as[0]);
            if (friendinfo == null)
                notFound = true;
            return friendinfo;
        }
        catch (LoginRequiredException loginrequiredexception)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 1);
        }
        catch (ServiceException serviceexception)
        {
            errorMessage = activity.getString(R.string.friend_detail_error);
            return null;
        }
        catch (NetworkException networkexception)
        {
            errorMessage = activity.getString(R.string.net_error_net);
            return null;
        }
        catch (AccountException accountexception)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 2);
        }
        return null;
    }

    @Override
    public final void doError()
    {
        if (notFound)
            FriendDetailActivity.showFriendNotFound(activity);
        else
        if (!TextUtils.isEmpty(errorMessage))
        {
            FriendDetailActivity.disableMessage(activity);
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
        }
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        return loadFriend(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        FriendInfo friendinfo = (FriendInfo)obj;
        FriendDetailActivity.onFriendLoaded(activity, friendinfo);
    }
}
