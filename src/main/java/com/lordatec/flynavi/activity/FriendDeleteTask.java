/*
 * Deletes the friend shown on FriendDetailActivity through friendProvider, behind a loading dialog
 * titled with friend_delete_loading. deleteFriend returns the provider's Boolean, or null after
 * any caught exception. errorMessage then holds the toast text, or null when the login error
 * screen was opened instead. On true the activity is marked deleted, a success toast appears and
 * the screen finishes; on false a failure toast appears.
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

final class FriendDeleteTask extends LoadingTask
{

    final FriendDetailActivity activity;
    /**
     * Not set in the constructor, so it starts as null; each catch in deleteFriend assigns it.
     */
    private String errorMessage;

    public FriendDeleteTask(FriendDetailActivity friendDetailActivity, Activity activityContext)
    {
        super(activityContext, activityContext.getString(R.string.friend_delete_loading));
        activity = friendDetailActivity;
    }

    private Boolean deleteFriend(FriendInfo friends[])
    {
        try
        {
            // Only the first FriendInfo in the array is deleted.
            return activity.friendProvider.deleteFriend(friends[0]);
        }
        catch (LoginRequiredException e)
        {
            // Login problems clear the message and open LoginErrorActivity: forced modification
            // for LoginRequiredException, invalid session for AccountException.
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
        }
        catch (NetworkException e)
        {
            errorMessage = activity.getString(R.string.net_error_net);
        }
        catch (ServiceException e)
        {
            // -1 means the exception carries no message resource, so the generic delete-error text
            // is used.
            if (e.getErrorResId() != -1)
                errorMessage = activity.getString(e.getErrorResId());
            else
                errorMessage = activity.getString(R.string.friend_delete_error);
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
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        // The cast needs a real FriendInfo[], which FriendDeleteConfirmListener passes.
        return deleteFriend((FriendInfo[])params);
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        if ((Boolean) result)
        {
            // The deletion is recorded on the activity before finish() closes it.
            FriendDetailActivity.markDeleted(activity);
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_delete_success);
            activity.finish();
        } else
        {
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_delete_error);
        }
    }
}
