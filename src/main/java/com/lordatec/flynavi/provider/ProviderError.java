/*
 * Classifies friend-location failures and shows each one to the user: most map to a toast string,
 * while the password and session errors open the login error screen with type 1 or 2 instead.
 * Service and network errors share the same message.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.LoginErrorActivity;
import com.lordatec.flynavi.common.util.ToastUtils;

public enum ProviderError {
    /** 服务错误 */
    ServiceError(R.string.net_error_net),
    /** 网络错误 */
    NetError(R.string.net_error_net),
    /** 用户名、密码错误 */
    PasswordError(0),
    /** Session错误 */
    SessionError(0),
    /** 好友位置无效 */
    InvalidError(R.string.interactive_traval_no_location),
    /** 好友关系不存在 */
    FriendshipError(R.string.interactive_traval_not_friend),
    /** 好友不允许实时定位 */
    LocationAllowedError(R.string.interactive_traval_no_more_share);

    private int messageResId;

    private ProviderError(int messageResId) {
        this.messageResId = messageResId;
    }

    public final void showError(Context context) {
        // PasswordError and SessionError carry resource id 0, so they must be handled before the
        // toast branch.
        if (this == PasswordError) {
            LoginErrorActivity.startWithType(context, 1);
        } else if (this == SessionError) {
            LoginErrorActivity.startWithType(context, 2);
        } else {
            ToastUtils.showToast(context, messageResId);
        }
    }
}
