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
    private String message = null;
    private boolean synced = false;
    private Context appContext = null;

    public ContactSyncTask(ContactAllActivity paramContactAllActivity, Activity paramActivity, String paramString)
    {
        super(paramActivity, paramString);
        activity = paramContactAllActivity;
        appContext = paramActivity.getApplicationContext();
    }

    private List syncContacts()
    {
        try
        {
            List list2 = activity.contactProvider.getLocalContacts();
            boolean bool = (list2 == null) || (list2.isEmpty());
            if (bool)
            {
                activity.contactProvider.clearContacts(AccountHelper.getInstance(appContext).getUserInfo().getMobile());
                synced = true;
                return null;
            }
            else
            {
                message = activity.getString(R.string.contact_syn_error);
                List list1 = activity.contactProvider.uploadContacts(list2);
                return list1;
            }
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
            message = activity.getString(R.string.contact_syn_error);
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
        else if (synced)
        {
            activity.refreshList(null);
            activity.tipsText.setVisibility(View.VISIBLE);
        }
        else
            activity.tipsText.setVisibility(View.GONE);
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfObject)
    {
        return syncContacts();
    }

    @Override
    public final void doStuffWithResult(Object paramObject)
    {
        activity.refreshList((List) paramObject);
    }
}
