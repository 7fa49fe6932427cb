package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class AbsDismissListener   implements DialogInterface.OnClickListener {

    final AbsActivity activity;

    AbsDismissListener(AbsActivity paramAbsActivity)
    {
        activity = paramAbsActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
