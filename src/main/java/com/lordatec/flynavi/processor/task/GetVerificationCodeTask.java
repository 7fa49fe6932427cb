/*
 * Requests a verification code in the background through NetRequestProvider2 and reports to a
 * listener. doInBackground returns the server response, or null after recording which error
 * message fits the exception. doStuffWithResult reads the result code and send status; a
 * successful send marks today on DailyCounter and passes on the server's retry count. errorResId
 * is written on the background thread and read by doError.
 */
package com.lordatec.flynavi.processor.task;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.VerificationCodeRepMessage;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.RequestException;
import com.lordatec.flynavi.provider.DailyCounter;
import com.lordatec.flynavi.provider.NetRequestProvider2;
import com.lordatec.flynavi.view.dialog.LoadingTask;

public class GetVerificationCodeTask extends LoadingTask {
	
	/**
	 * Passed as the type argument to sendVerificationCode.
	 */
	public static final int TYPE_REGIST = 1; // 注册
	public static final int TYPE_MODIFY = 2; // 更换手机号
	public static final int TYPE_RESET_PASSWORD = 3; // 修改密码

	private Context mContext = null;
	
	/**
	 * Starts as the generic failure message and is overwritten according to the exception caught
	 * in doInBackground.
	 */
	private int errorResId = R.string.req_get_verification_code_failed;
	
	private GetVerificationListener getVerificationListener;
	
	public GetVerificationCodeTask(Activity context, String message) {
		super(context, message);
		// Keeps only the application context, so the provider and counter built later do not hold
		// the activity.
		mContext = context.getApplicationContext();
	}

	@Override
	public void doCancelled() {
		
	}

	@Override
	public void doError() {
		if (getVerificationListener != null) {
			getVerificationListener.onFailed(errorResId);
		}
	}

	@Override
	public BaseRepMessage doInBackground(Object... params) {
		String phoneNumber = (String) params[0];
		int type = (Integer) params[1];
		
		try {
			NetRequestProvider2 netRequestProvider2 = new NetRequestProvider2(mContext);
			return netRequestProvider2.sendVerificationCode(phoneNumber, type);
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
			e.printStackTrace();
		} catch (RequestException e) {
			errorResId = R.string.req_get_verification_code_failed;
			e.printStackTrace();
		}
		
		// A null result signals failure; errorResId holds the message to show.
		return null;
	}
	
	public void doStuffWithResult(final BaseRepMessage resultValue) {
		VerificationCodeRepMessage repMessage = (VerificationCodeRepMessage) resultValue;
		
		final int resultCode = repMessage.getResultCode();
		// Example: result code 1 with send status 1 marks today and calls onSuccess with the retry
		// count. Result code 1 with another status gives the status-specific message from the
		// response. Any other result code gives the generic failure message.
		if (1 == resultCode) {
			final int sendStatus = repMessage.getSendStatus();
			if (sendStatus == 1) {
				DailyCounter provider = new DailyCounter(mContext);
				provider.markToday();
				
				int retry = repMessage.getRetryCount();
				if (getVerificationListener != null) {
					getVerificationListener.onSuccess(retry);
				}
			} else {
				if (getVerificationListener != null) {
					getVerificationListener.onFailed(repMessage.getErrorResId(sendStatus));
				}
			}
		} else {
			// 错误回调，显示错误信息
			if (getVerificationListener != null) {
				getVerificationListener.onFailed(R.string.req_get_verification_code_failed);
			}
		}
	}
	
	@Override
	public void doStuffWithResult(Object resultValue) {
		doStuffWithResult((BaseRepMessage) resultValue);
	}
	
	public void setGetVerificationListener(GetVerificationListener getVerificationListener) {
		this.getVerificationListener = getVerificationListener;
	}
	
	public interface GetVerificationListener {
		public abstract void onSuccess(int retryCount);
		public abstract void onFailed(int errorResId);
	}

}
