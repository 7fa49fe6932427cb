/*
 * Syncs the phone's contacts with the server in the background for ContactAllActivity.
 * syncContacts reads the local contacts. A null or empty list clears the stored contacts for the
 * user's own mobile number and sets synced. Otherwise the list is uploaded, and the returned list
 * goes to doStuffWithResult, which refreshes the activity's list. Failures leave a text in
 * message; doError shows it, or after a clear it empties the list and shows the tips text.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.view.dialog.LoadingTask;

import java.util.List;

final class ContactSyncTask extends LoadingTask
{
    final ContactAllActivity activity;
    /**
     * Error text for doError; null after login failures, which open LoginErrorActivity instead.
     */
    private String message = null;
    /**
     * True only after the clear path, so doError can tell an empty phone book apart from a
     * failure.
     */
    private boolean synced = false;
    private Context appContext = null;

    public ContactSyncTask(ContactAllActivity contactAllActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = contactAllActivity;
        appContext = activityContext.getApplicationContext();
    }

    private List syncContacts()
    {
        try
        {
            List phoneContacts = activity.contactProvider.getLocalContacts();
            // A null list and an empty list are treated alike.
            boolean noContacts = (phoneContacts == null) || (phoneContacts.isEmpty());
            if (noContacts)
            {
                activity.contactProvider.clearContacts(AccountHelper.getInstance(appContext).getUserInfo().getMobile());
                synced = true;
                return null;
            }
            else
            {
                // Set before the upload, so the text is already present if doError runs after this
                // point.
                message = activity.getString(R.string.contact_syn_error);
                List syncedContacts = activity.contactProvider.uploadContacts(phoneContacts);
                return syncedContacts;
            }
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
            message = activity.getString(R.string.contact_syn_error);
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
        else if (synced)
        {
            activity.refreshList(null);
            activity.tipsText.setVisibility(View.VISIBLE);
        }
        else
            activity.tipsText.setVisibility(View.GONE);
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        return syncContacts();
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        activity.refreshList((List) result);
    }
}
