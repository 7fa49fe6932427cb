/*
 * Click handler that starts the password change in ModifyPasswordActivity, whichever view was
 * clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class ModifyPasswordClickListener
        implements android.view.View.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordClickListener(ModifyPasswordActivity modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.modifyPassword();
    }
}
