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
    private int errorCode;
    private String password;

    public ModifyPasswordTask(ModifyPasswordActivity modifypasswordactivity, Activity activity1, String s)
    {
        super(activity1, s);
        context = null;
        errorCode = -1;
        activity = modifypasswordactivity;
        context = activity1.getApplicationContext();
    }

    private ModifyUserResponse changePassword(String as[])
    {
        password = as[0];
        ModifyUserResponse modifyuserresponse;
        try
        {
            UserProvider userprovider = new UserProvider(context);
            modifyuserresponse = userprovider.queryUserInfo(password);
            if(modifyuserresponse.isSuccess())
                return modifyuserresponse;
            else
                errorCode = modifyuserresponse.getErrorMessageRes(101);
            return null;
        }catch (LoginRequiredException e) {
            LoginErrorActivity.startWithType(context, 1);
            e.printStackTrace();
        }catch (AccountException e) {
            LoginErrorActivity.startWithType(context, 2);
            e.printStackTrace();
        }catch (NetworkException e) {
            errorCode = R.string.net_error_net;
            e.printStackTrace();//网络错误
        }catch (ServiceException e) {
            errorCode = R.string.modify_password_req_other_error;
            e.printStackTrace();
        }
        modifyuserresponse = null;
        return modifyuserresponse;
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
    public final Object doInBackground(Object aobj[])
    {
        return changePassword(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    @Override
    public final void doStuffWithResult(Object obj)
    {
        AccountHelper accounthelper = AccountHelper.getInstance(activity.getApplicationContext());
        accounthelper.updatePassword(password);
        activity.onModifySuccess();
    }
}
