/*
 * Saves an edited friend, such as a new alias or share-location flag, through friendProvider
 * behind a loading dialog. Callers put their change in the activity's friendInfoCopy and pass that
 * in. On a true result friendInfo is replaced from the copy and the activity is marked changed.
 * Every outcome, errors included, redraws the screen from friendInfo through onFriendLoaded, so a
 * change that failed is replaced by the stored values. Login problems open LoginErrorActivity with
 * no toast.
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

final class FriendUpdateTask extends LoadingTask
{

    final FriendDetailActivity activity;
    private String errorMessage;

    public FriendUpdateTask(FriendDetailActivity friendDetailActivity, Activity activityContext)
    {
        super(activityContext, activityContext.getString(R.string.friend_update_loading));
        activity = friendDetailActivity;
    }

    private Boolean updateFriend(FriendInfo friends[])
    {
        try
        {
            // Only the first FriendInfo in the array is sent.
            return activity.friendProvider.updateFriend(friends[0]);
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
            // When the exception carries a resource, the fixed friend_system_tips_1 text is shown
            // instead of that resource. Otherwise the generic update-error text is used.
            if (e.getErrorResId() != -1)
                errorMessage = activity.getString(R.string.friend_system_tips_1);
            else
                errorMessage = activity.getString(R.string.friend_update_error);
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
        // Redrawing after the toast puts the stored name and share flag back on screen.
        FriendDetailActivity.onFriendLoaded(activity, activity.friendInfo);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        return updateFriend((FriendInfo[])params);
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        Boolean updated = (Boolean)result;
        if (updated.booleanValue())
        {
            FriendDetailActivity.markChanged(activity);
            // friendInfo is replaced before the redraw below, so the screen shows the newly saved
            // values.
            activity.friendInfo = activity.friendInfoCopy.copy();
        }
        FriendDetailActivity.onFriendLoaded(activity, activity.friendInfo);
        int messageResId;
        // The toast is chosen from the same flag that decided whether friendInfo was replaced.
        if (updated.booleanValue())
            messageResId = R.string.friend_update_succeed;
        else
            messageResId = R.string.friend_update_error;
        ToastUtils.showToast(activity.getApplicationContext(), messageResId);
    }
}
