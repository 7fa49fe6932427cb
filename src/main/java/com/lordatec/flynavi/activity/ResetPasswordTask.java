/*
 * Submits a password reset in the background through NetRequestProvider2 and reports the outcome
 * to ResetPasswordActivity. The response's outer result code must be 1 before its inner result is
 * read. An inner 1 means success, and other inner values map to message resources.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ResetPasswordRepMessage;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.provider.NetRequestProvider2;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class ResetPasswordTask extends LoadingTask {
	final ResetPasswordActivity activity;
	
	/**
	 * Read by doError. Only a NetworkException replaces this default; a ServiceException keeps the
	 * generic reset error.
	 */
	private int errorResId = R.string.reset_password_req_other_error;
	
	public ResetPasswordTask(ResetPasswordActivity activity,
			Activity activityContext, String message) {
		super(activityContext, message);
		this.activity = activity;
	}
	
	@Override
	public final void doStuffWithResult(Object result) {
		ResetPasswordRepMessage message = (ResetPasswordRepMessage)result;
		int code = message.getResultCode();
		if (1 == code) {
			int resultCode = message.getResult();// 获取返回码
			if (1 == resultCode) {
				this.activity.onResetSuccess();
			} else {
				this.activity.showMessage(message.getErrorResId(resultCode));
			}
		} else {
			// When the outer code resolves to the invalid-session message, nothing is shown here.
			// Every other outer code shows the generic reset error.
			int errorResId = BaseRepMessage.resolveErrorResId(code);
			if (errorResId != R.string.net_error_invalidate_session) {
				this.activity.showMessage(R.string.reset_password_req_other_error);
			}
		}
	}

	@Override
	public final void doError() {
		activity.showMessage(errorResId);
	}
	
	@Override
	public final void doCancelled() {
		
	}

	/**
	 * resetPassword takes the code before the password, so index 2 is passed second and index 1
	 * third. The indexes and the parameter order must stay matched.
	 */
	@Override
	public final Object doInBackground(Object[] params) { 
		String strEmail = (String) params[0];  
		String strCode = (String) params[2]; // ResetPasswordActivity.submit 传入 账号、密码、验证码
		String strPassword = (String) params[1];  
		return resetPassword(strEmail,strCode, strPassword);
	}
	
	private BaseRepMessage resetPassword(String strEmail,String strCode,String strPassword) {
		BaseRepMessage response = null;
		try {
			NetRequestProvider2 provider = new NetRequestProvider2(activity.getApplicationContext());
			response = provider.resetPassword(strEmail,strCode, strPassword);
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		} 
		return response;
	}
}
