/*
 * Lets screens send verification codes: it starts a background task that requests a code for a
 * phone number and a purpose type, and reports the outcome through a listener. It also reads the
 * per-day counter that the task marks after each successful send, and looks up the service phone
 * number from a message template.
 */
package com.lordatec.flynavi.processor;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask.GetVerificationListener;
import com.lordatec.flynavi.provider.DailyCounter;
import com.lordatec.flynavi.provider.NavigationHelper;

public class VerificationCodeProcessor extends BaseProcessor {
	private DailyCounter verificationCodeProvider = null;
	
	public VerificationCodeProcessor(Context context) {
		super(context);
		
		verificationCodeProvider = new DailyCounter(context);
	}
	
	/**
	 * 服务热线
	 */
	public String getServicePhone() {
		return new NavigationHelper(this.getContext()).getUrlTemplate(MessageTemplate.ServicePhone);
	}
	
	/**
	 * The context must be an Activity because the task's constructor takes one; any other context
	 * fails the cast. The progress dialog is turned off, so the listener is the only feedback. The
	 * argument order, phone number then type, matches indexes 0 and 1 read in doInBackground.
	 */
	public void getVerificationCode(String phoneNumber, int type, GetVerificationListener getVerificationListener) {
		GetVerificationCodeTask getVerificationCodeTask = new GetVerificationCodeTask((Activity) this.getContext(), 
				mContext.getString(R.string.loading_get_verification));
		getVerificationCodeTask.setDialogCancelable(false);
		getVerificationCodeTask.setShowProgressDialog(false);
		getVerificationCodeTask.setGetVerificationListener(getVerificationListener);
		getVerificationCodeTask.execute(new Object[] { phoneNumber, type });
	}
	
	public void getVerificationCodePrepare(String phoneNumber, int type, GetVerificationListener getVerificationListener) {
		// Passes straight through with no extra preparation.
		getVerificationCode(phoneNumber, type, getVerificationListener);
	}
	
	/**
	 * 当日剩余次数
	 */
	public int getVerificationCodeRemainTimes() {
		// Read directly from DailyCounter.getTodayCount; the task's markToday call after a
		// successful send is what changes it.
		return verificationCodeProvider.getTodayCount();
	}
}
