/*
 * Sends a friend request for a user chosen in FriendSearchActivity and reports the outcome with
 * toasts. addFriend rejects the current user's own id locally; otherwise it calls
 * friendProvider.addFriendByAccount. Every failure returns null, either with errorMessage set or
 * with it cleared when LoginErrorActivity is opened instead. A true result marks the selected row
 * and shows a success toast; a false result shows a failure toast.
 */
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

    public FriendAddTask2(FriendSearchActivity friendSearchActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = friendSearchActivity;
        errorMessage = null;
    }

    private Boolean addFriend(String userIds[])
    {
        try
        {
            // Only the first id is used. The comparison below calls equals on the logged-in user's
            // id, so a null getRtUid would throw.
            String userId = userIds[0];
            // Adding oneself as a friend is rejected locally
            if (AccountHelper.getInstance(activity).getUserInfo().getRtUid().equals(userId))
            {
                errorMessage = activity.getString(R.string.friend_add_owner_error);
                return null;
            }
            // Preset before the call. Each catch below overwrites it, so it survives only when the
            // call returns normally.
            errorMessage = activity.getString(R.string.friend_add_error);
            return activity.friendProvider.addFriendByAccount(userIds[0]);
        }
        catch (LoginRequiredException e)
        {
            // Login-required and account errors both open LoginErrorActivity, with
            // forced-modification and invalid-session types respectively. Both clear the message,
            // so doError stays silent.
            errorMessage = null;
            LoginErrorActivity.startWithType(activity.getApplicationContext(), LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
        }
        catch (NetworkException e)
        {
            errorMessage = activity.getString(R.string.net_error_net);
        }
        catch (ServiceException e)
        {
            // -1 means the exception has no message resource. Otherwise the resource it carries is
            // shown.
            if (e.getErrorResId() != -1)
                errorMessage = activity.getString(e.getErrorResId());
            else
                errorMessage = activity.getString(R.string.friend_add_error);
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
        // TextUtils.isEmpty treats null and "" alike, so a cleared message shows no toast.
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToastText(activity.getApplicationContext(), errorMessage);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        // The direct cast works only when execute received a real String[], as
        // FriendSearchItemListener passes. A plain Object[] would throw ClassCastException.
        return addFriend((String[])params);
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        if (((Boolean)result).booleanValue())
        {
            activity.markSelected();
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_success);
        } else
        {
            ToastUtils.showToast(activity.getApplicationContext(), R.string.friend_add_error);
        }
    }
}
