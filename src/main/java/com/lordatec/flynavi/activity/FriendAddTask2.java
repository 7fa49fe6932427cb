package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FriendAddTask2 extends LoadingTask
{

    final FriendSearchActivity activity;
    private String errorMessage;

    public FriendAddTask2(FriendSearchActivity friendsearchactivity, Activity activity1, String s)
    {
        super(activity1, s);
        activity = friendsearchactivity;
        errorMessage = null;
    }

    private Boolean addFriend(String as[])
    {
        try
        {
            String s = as[0];
            // Adding oneself as a friend is rejected locally
            if (AccountHelper.getInstance(activity).getUserInfo().getRtUid().equals(s))
            {
                errorMessage = activity.getString(R.string.friend_add_owner_error);
                return null;
            }
            errorMessage = activity.getString(R.string.friend_add_error);
            return activity.friendProvider.addFriendByAccount(as[0]);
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
            if (serviceexception.getErrorResId() != -1)
                errorMessage = activity.getString(serviceexception.getErrorResId());
            else
                errorMessage = activity.getString(R.string.friend_add_error);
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
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        return addFriend((String[])aobj);
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        if (((Boolean)obj).booleanValue())
        {
            activity.markSelected();
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_success);
        } else
        {
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_error);
        }
    }
}
