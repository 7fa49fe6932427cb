/*
 * Dialog button handler that dismisses the dialog and then finishes ContactAllActivity, whichever
 * button was pressed.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ContactAllFinishListener implements DialogInterface.OnClickListener
{
    final ContactAllActivity activity;

    ContactAllFinishListener(ContactAllActivity contactAllActivity)
    {
        activity = contactAllActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }
}
