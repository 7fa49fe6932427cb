/*
 * Changes the signed-in user's password through UserProvider behind a loading dialog.
 * changePassword remembers the new password and returns the response on success. Otherwise it
 * returns null after storing an error string id in errorCode, or after opening LoginErrorActivity
 * for login or session failures. On success, doStuffWithResult saves the remembered password
 * through AccountHelper and tells the activity. doError shows errorCode only when one was set.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.provider.UserProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class ModifyPasswordTask extends LoadingTask
{
    final ModifyPasswordActivity activity;
    private Context context;
    /**
     * -1 means there is no message to show. It stays -1 on the two login-error paths, because
     * those already open a separate screen.
     */
    private int errorCode;
    private String password;

    public ModifyPasswordTask(ModifyPasswordActivity modifyPasswordActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        context = null;
        errorCode = -1;
        activity = modifyPasswordActivity;
        context = activityContext.getApplicationContext();
    }

    private ModifyUserResponse changePassword(String passwords[])
    {
        // The password is kept in a field so that doStuffWithResult, which receives only the
        // response, can save it locally after success.
        password = passwords[0];
        ModifyUserResponse response;
        try
        {
            UserProvider userProvider = new UserProvider(context);
            response = userProvider.modifyPassword(password);
            if(response.isSuccess())
                return response;
            else
                errorCode = response.getErrorMessageRes(101);
            return null;
        }catch (LoginRequiredException e) {
            LoginErrorActivity.startWithType(context, LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            e.printStackTrace();
        }catch (AccountException e) {
            LoginErrorActivity.startWithType(context, LoginErrorActivity.TYPE_INVALID_SESSION);
            e.printStackTrace();
        }catch (NetworkException e) {
            errorCode = R.string.net_error_net;
            e.printStackTrace();//网络错误
        }catch (ServiceException e) {
            errorCode = R.string.modify_password_req_other_error;
            e.printStackTrace();
        }
        response = null;
        return response;
    }

    @Override
    public final void doCancelled()
    {
    }

    @Override
    public final void doError()
    {
        if(errorCode != -1)
            activity.showError(errorCode);
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        return changePassword(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        AccountHelper accountHelper = AccountHelper.getInstance(activity.getApplicationContext());
        accountHelper.updatePassword(password);
        activity.onModifySuccess();
    }
}
