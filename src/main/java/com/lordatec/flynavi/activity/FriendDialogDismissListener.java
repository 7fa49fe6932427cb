/*
 * Dialog button handler for the friend detail screen. It only dismisses the dialog that was
 * clicked and does nothing with the activity.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDialogDismissListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
