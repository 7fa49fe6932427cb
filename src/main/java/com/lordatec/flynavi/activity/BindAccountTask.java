/*
 * Binds a phone number to the signed-in account in the background and reports the outcome to the
 * owning bind-account screen. The background step sends the number and verification code through
 * the user provider. On success it rebuilds the stored account under the new number, keeping the
 * old password, auth token and user info with its updated mobile. Failures leave a string resource
 * in errorResId for doError to toast, while session errors open a login error screen instead.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.UserProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class BindAccountTask extends LoadingTask {
    private String account;
    final BindAccountActivity activity;
    /**
     * -1 means there is no message to show. It stays -1 when a login error screen was opened
     * instead.
     */
    private int errorResId = -1;

    public BindAccountTask(BindAccountActivity bindAccountActivity, Activity ctx, String msg) {
        super(ctx, msg);
        this.activity = bindAccountActivity;
    }

    /**
     * Expects the account first and the verification code second. The code must be decimal digits
     * that fit in an int, since it is parsed with Integer.valueOf.
     */
    private ModifyUserResponse bindAccount(String... accountAndCode) {
        this.account = accountAndCode[0];
        String verificationCode = accountAndCode[1];
        try {
            ModifyUserResponse response = new UserProvider(this.activity).bindPhoneNum(this.account, Integer.valueOf(verificationCode).intValue());
            if (response.isSuccess()) {
                AccountHelper helper = AccountHelper.getInstance(this.activity.getApplicationContext());
                UserInfo info = helper.getUserInfo();
                info.setMobile(this.account);
                // The password and token are read before removeAccount so the re-added account can
                // carry them over.
                String password = helper.getPassword();
                String token = helper.peekAuthToken();
                helper.removeAccount();
                helper.addAccount(this.account, password, info, token);
                return response;
            }
            this.errorResId = response.getErrorMessageRes(102);
            return null;
        } catch (LoginRequiredException e) {
            LoginErrorActivity.startWithType(this.activity, LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            e.printStackTrace();
        } catch (AccountException e) {
            LoginErrorActivity.startWithType(this.activity, LoginErrorActivity.TYPE_INVALID_SESSION);
            e.printStackTrace();
        } catch (NetworkException e) {
            this.errorResId = R.string.net_error_net;
            e.printStackTrace();
        } catch (ServiceException e) {
            this.errorResId = R.string.bind_req_other_error;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void doCancelled() {
    }

    @Override
    public final void doError() {
        if (this.errorResId != -1) {
            this.activity.showToast(this.errorResId);
        }
    }

    @Override
    public final Object doInBackground(Object... params) {
        // params must be a String array holding the account, then the code.
        return bindAccount((String[]) params);
    }

    @Override
    public final void doStuffWithResult(Object result) {
        this.activity.onBindSuccess();
    }
}
