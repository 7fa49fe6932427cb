/*
 * One-second tick for a VerificationCodeButton countdown. Each run decrements the shared
 * countdown, shows it with a fixed label and reposts the button's countdownTask. The run after it
 * reaches zero re-enables the button.
 */
package com.lordatec.flynavi.view.widget;

import android.os.Handler;
import android.util.TypedValue;

final class VerificationCountdownTask implements Runnable {
	final VerificationCodeButton button;

	VerificationCountdownTask(VerificationCodeButton button) {
        this.button = button;
	}
	
	@Override
	public void run() {
		if (this.button.countdown > 0) {
            this.button.countdown--;

            this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            this.button.setText(this.button.countdown + "秒后重新获取");
            this.button.postInvalidate();
            
            // With countdown 3, the runs show 2, 1 and 0, and the fourth run enables the button. A
            // null handler (view detached) ends the chain.
            Handler handler = this.button.getHandler();
            if(handler != null)
            	handler.postDelayed(this.button.countdownTask, 1000);
        }
        else
        	this.button.setEnabled(true);
	}
}
