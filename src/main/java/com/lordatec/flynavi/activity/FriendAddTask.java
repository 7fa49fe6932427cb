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

    public FriendAddTask(ContactAllActivity contactAllActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = contactAllActivity;
    }

    private Boolean addFriend(String[] accounts)
    {
        try
        {
            String account = accounts[0];
            if (AccountHelper.getInstance(activity).getUserInfo().getMobile().equals(account))
            {
                message = activity.getString(R.string.friend_add_owner_error);
                return null;
            }
            message = activity.getString(R.string.friend_add_error);
            Boolean added = activity.syncProvider.addFriendByAccount(accounts[0]);
            return added;
        }
        catch (LoginRequiredException e)
        {
            message = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            return null;
        }
        catch (NetworkException e)
        {
            message = activity.getString(R.string.net_error_net);
            return null;
        }
        catch (ServiceException e)
        {
            if (e.getErrorResId() != -1)
            {
                message = activity.getString(e.getErrorResId());
                return null;
            }
            message = activity.getString(R.string.friend_add_error);
            return null;
        }
        catch (AccountException e)
        {
            message = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_INVALID_SESSION);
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
    public final Object doInBackground(Object[] params)
    {
        return addFriend(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        if (((Boolean) result).booleanValue())
        {
            activity.markSelectedItem();
            return;
        }
        ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_error);
    }
}
