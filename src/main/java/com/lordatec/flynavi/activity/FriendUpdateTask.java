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

final class FriendUpdateTask extends LoadingTask
{

    final FriendDetailActivity activity;
    private String errorMessage;

    public FriendUpdateTask(FriendDetailActivity frienddetailactivity, Activity activity1)
    {
        super(activity1, activity1.getString(R.string.friend_update_loading));
        activity = frienddetailactivity;
    }

    private Boolean updateFriend(FriendInfo afriendinfo[])
    {
        try
        {
            return activity.friendProvider.updateFriend(afriendinfo[0]);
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
                errorMessage = activity.getString(R.string.friend_system_tips_1);
            else
                errorMessage = activity.getString(R.string.friend_update_error);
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
        FriendDetailActivity.onFriendLoaded(activity, activity.friendInfo);
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        return updateFriend((FriendInfo[])aobj);
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        if (boolean1.booleanValue())
        {
            FriendDetailActivity.markChanged(activity);
            activity.friendInfo = activity.friendInfoCopy.copy();
        }
        FriendDetailActivity.onFriendLoaded(activity, activity.friendInfo);
        int i;
        if (boolean1.booleanValue())
            i = R.string.friend_update_succeed;
        else
            i = R.string.friend_update_error;
        ToastUtils.showToast(activity.getApplicationContext(), i);
    }
}
