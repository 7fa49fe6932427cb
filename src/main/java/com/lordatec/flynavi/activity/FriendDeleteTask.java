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

final class FriendDeleteTask extends LoadingTask
{

    final FriendDetailActivity activity;
    private String errorMessage;

    public FriendDeleteTask(FriendDetailActivity frienddetailactivity, Activity activity1)
    {
        super(activity1, activity1.getString(R.string.friend_delete_loading));
        activity = frienddetailactivity;
    }

    private Boolean deleteFriend(FriendInfo afriendinfo[])
    {
        try
        {
            return activity.friendProvider.deleteFriend(afriendinfo[0]);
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
                errorMessage = activity.getString(R.string.friend_delete_error);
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
        return deleteFriend((FriendInfo[])aobj);
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        if (((boolean)(Boolean)obj))
        {
            FriendDetailActivity.markDeleted(activity);
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_delete_success);
            activity.finish();
        } else
        {
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_delete_error);
        }
    }
}
