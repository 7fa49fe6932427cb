package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

import java.util.List;

final class FriendSearchTask extends LoadingTask
{

    final FriendSearchActivity activity;
    private String errorMessage;

    public FriendSearchTask(FriendSearchActivity friendsearchactivity, Activity activity1, String s)
    {
        super(activity1, s);
        activity = friendsearchactivity;
        errorMessage = null;
    }

    private List searchFriends(String as[])
    {
        List list = null;
        try
        {
            list = activity.friendProvider.searchFriends(as[0]);
        }
        catch (LoginRequiredException loginrequiredexception)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 1);
        }
        catch (NetworkException networkexception)
        {
            errorMessage = activity.getString(R.string.net_error_net);
        }
        catch (ServiceException serviceexception)
        {
            errorMessage = activity.getString(R.string.friend_search_error);
        }
        catch (AccountException accountexception)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 2);
        }
        return list;
    }

    @Override
    public final void doError()
    {
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        return searchFriends((String[])aobj);
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        List list = (List)obj;
        if (list.size() > 0)
            FriendSearchActivity.showResult(activity, list);
        else
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_search_no_result);
    }

}
