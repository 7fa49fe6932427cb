/*
 * Fetches one friend's details by id for FriendDetailActivity behind a loading dialog. loadFriend
 * returns the provider's FriendInfo or null. It sets notFound when the provider returns null and
 * sets errorMessage on service and network failures. Login problems open LoginErrorActivity and
 * leave no message. doError shows the not-found state first; otherwise it disables messaging and
 * toasts the error. A loaded friend is passed to onFriendLoaded.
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
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class FriendLoadTask extends LoadingTask
{

    final FriendDetailActivity activity;
    private String errorMessage;
    /**
     * Separates "the request worked but there is no such friend" from a failed request, since both
     * give a null result.
     */
    private boolean notFound;

    public FriendLoadTask(FriendDetailActivity friendDetailActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = friendDetailActivity;
    }

    private FriendInfo loadFriend(String friendIds[])
    {
        try
        {
            // Only the first id is looked up.
            FriendInfo friendInfo = activity.friendProvider.fetchFriend(friendIds[0]);
            if (friendInfo == null)
                notFound = true;
            return friendInfo;
        }
        catch (LoginRequiredException e)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
        }
        catch (ServiceException e)
        {
            // A service error here always uses the fixed friend_detail_error text, not any
            // resource carried by the exception.
            errorMessage = activity.getString(R.string.friend_detail_error);
            return null;
        }
        catch (NetworkException e)
        {
            errorMessage = activity.getString(R.string.net_error_net);
            return null;
        }
        catch (AccountException e)
        {
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_INVALID_SESSION);
        }
        return null;
    }

    @Override
    public final void doError()
    {
        // notFound is checked first, so a missing friend shows the not-found view and no toast. A
        // null or empty errorMessage, as after a login redirect, does nothing.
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
    public final Object doInBackground(Object params[])
    {
        // copyOf turns the Object[] into a String[], so execute can pass any Object array whose
        // elements are Strings.
        return loadFriend(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        FriendInfo friendInfo = (FriendInfo)result;
        FriendDetailActivity.onFriendLoaded(activity, friendInfo);
    }
}
