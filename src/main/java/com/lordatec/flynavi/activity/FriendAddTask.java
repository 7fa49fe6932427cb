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

final class FriendAddTask extends LoadingTask
{
    final ContactAllActivity activity;
    private String message = null;

    public FriendAddTask(ContactAllActivity paramContactAllActivity, Activity paramActivity, String paramString)
    {
        super(paramActivity, paramString);
        activity = paramContactAllActivity;
    }

    private Boolean addFriend(String[] paramArrayOfString)
    {
        try
        {
            String str = paramArrayOfString[0];
            if (AccountHelper.getInstance(activity).getUserInfo().getMobile().equals(str))
            {
                message = activity.getString(R.string.friend_add_owner_error);
                return null;
            }
            message = activity.getString(R.string.friend_add_error);
            Boolean localBoolean = activity.syncProvider.addFriendByAccount(paramArrayOfString[0]);
            return localBoolean;
        }
        catch (LoginRequiredException localLoginRequiredException)
        {
            message = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 1);
            return null;
        }
        catch (NetworkException localNetworkException)
        {
            message = activity.getString(R.string.net_error_net);
            return null;
        }
        catch (ServiceException localServiceException)
        {
            if (localServiceException.getErrorResId() != -1)
            {
                message = activity.getString(localServiceException.getErrorResId());
                return null;
            }
            message = activity.getString(R.string.friend_add_error);
            return null;
        }
        catch (AccountException localAccountException)
        {
            message = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), 2);
        }
        return null;
    }

    @Override
    public final void doError()
    {
        if (!TextUtils.isEmpty(message))
            ToastUtils.showToastText(activity.getApplicationContext(), message);
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfObject)
    {
        return addFriend(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object paramObject)
    {
        if (((Boolean) paramObject).booleanValue())
        {
            activity.markSelectedItem();
            return;
        }
        ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_error);
    }
}
