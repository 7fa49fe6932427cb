/*
 * Routes taps on the friend detail screen by comparing the clicked view with fields of the
 * activity. Delete asks for confirmation, the name opens the note editor, and the share row flips
 * shareCheckBox. Other views are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class FriendDetailClickListener
    implements android.view.View.OnClickListener
{

    final FriendDetailActivity activity;

    FriendDetailClickListener(FriendDetailActivity friendDetailActivity)
    {
        activity = friendDetailActivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (view.equals(activity.deleteButton))
            activity.confirmDelete();
        else if (view.equals(activity.nameText))
            activity.editNote();
        else if (view.equals(activity.shareLayout))
            activity.shareCheckBox.setChecked(!activity.shareCheckBox.isChecked());
    }
}
