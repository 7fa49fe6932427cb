package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FriendDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDialogDismissListener(FriendDetailActivity frienddetailactivity)
    {
        activity = frienddetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
