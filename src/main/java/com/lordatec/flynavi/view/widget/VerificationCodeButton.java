/*
 * Text button for requesting a verification code, which switches to a countdown display when
 * disabled. Disabling sets the counter to 59, shows it at 12 sp and posts a
 * VerificationCountdownTask one second later through the view's handler. Enabling resets the
 * counter to 0 and restores the 14 sp prompt.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class VerificationCodeButton extends TextView{
	
	int countdown = 59;
	VerificationCountdownTask countdownTask = new VerificationCountdownTask(this);

	public VerificationCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VerificationCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled){
			//Button enabled
			countdown = 0;
			this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			setText("获取验证码");
		}else{
			//Countdown mode, and then turn into time display mode
			countdown = 59;
			this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			setText(countdown+"秒后重新获取");
			// getHandler returns null while the view is not attached to a window, so this branch
			// needs an attached view.
			getHandler().postDelayed(countdownTask, 1000);
		}
		
		invalidate();
	}
	
}
