/*
 * Click listener that requests a verification code through BindAccountActivity when the
 * verification code button is clicked; clicks on any other view are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class VerificationCodeClickListener implements View.OnClickListener {
    final BindAccountActivity activity;

    VerificationCodeClickListener(BindAccountActivity bindAccountActivity) {
        this.activity = bindAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.verificationCodeButton:
                BindAccountActivity.requestVerificationCode(this.activity);
                break;
            default:
                break;
        }
    }
}
