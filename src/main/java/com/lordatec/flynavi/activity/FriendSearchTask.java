/*
 * Searches users with a query string and hands the result list to FriendSearchActivity.
 * searchFriends calls friendProvider.searchFriends. On failure the list stays null and
 * errorMessage holds the toast text, or null when a login problem has opened LoginErrorActivity.
 * doStuffWithResult shows the list when it has entries and shows a no-result toast when it is
 * empty.
 */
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

    public FriendSearchTask(FriendSearchActivity friendSearchActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = friendSearchActivity;
        errorMessage = null;
    }

    private List searchFriends(String conditions[])
    {
        List friends = null;
        try
        {
            // Only the first condition is searched.
            friends = activity.friendProvider.searchFriends(conditions[0]);
        }
        catch (LoginRequiredException e)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
        }
        catch (NetworkException e)
        {
            errorMessage = activity.getString(R.string.net_error_net);
        }
        catch (ServiceException e)
        {
            // Service errors use the fixed search-error text, whatever resource the exception
            // carries.
            errorMessage = activity.getString(R.string.friend_search_error);
        }
        catch (AccountException e)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_INVALID_SESSION);
        }
        return friends;
    }

    @Override
    public final void doError()
    {
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        // The direct cast needs a real String[]; FriendSearchClickListener passes one.
        return searchFriends((String[])params);
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        List friends = (List)result;
        // size() needs a non-null list. An empty list gives the no-result toast and leaves the
        // displayed results unchanged.
        if (friends.size() > 0)
            FriendSearchActivity.showResult(activity, friends);
        else
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_search_no_result);
    }

}
