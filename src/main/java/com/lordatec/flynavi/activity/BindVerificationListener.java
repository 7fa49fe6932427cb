package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.processor.task.GetVerificationCodeTask;

final class BindVerificationListener implements GetVerificationCodeTask.GetVerificationListener {
    final BindAccountActivity activity;

    BindVerificationListener(BindAccountActivity bindAccountActivity) {
        this.activity = bindAccountActivity;
    }

    @Override
    public final void onFailed(int resId) {
        if (resId != R.string.net_error_invalidate_session) {
            ToastUtils.showToast(this.activity, resId);
        }
    }

    @Override
    public final void onSuccess(int type) {
        if (type == 1) {
            this.activity.getString(R.string.email);
        } else if (type == 2) {
            this.activity.getString(R.string.mobile);
        }
        this.activity.codeButton.setEnabled(false);
        ToastUtils.showToastText(this.activity, String.format(this.activity.getString(R.string.req_get_verification_code_success)));
    }
}
