package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ContactAllFinishListener implements DialogInterface.OnClickListener
{
    final ContactAllActivity activity;

    ContactAllFinishListener(ContactAllActivity paramContactAllActivity)
    {
        activity = paramContactAllActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        activity.finish();
    }
}
