/*
 * Confirm handler for the edit-note dialog. It checks the typed alias, then sends it as an update
 * on a copy of the friend.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.model.FriendInfo;

final class FriendNoteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final FriendDetailActivity activity;
    final EditText noteEditText;

    FriendNoteConfirmListener(FriendDetailActivity friendDetailActivity, EditText editText)
    {
        activity = friendDetailActivity;
        noteEditText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // checkLength is given the limits 4 and 32 and the field's display name. Only when the
        // check passes is the update sent and dismiss called.
        if (InputValidator.checkLength(noteEditText, 4, 32, activity.getString(R.string.friend_note_name)))
        {
            // Working on a copy keeps friendInfo as it was until FriendUpdateTask reports success.
            activity.friendInfoCopy = activity.friendInfo.copy();
            activity.friendInfoCopy.setAlias(noteEditText.getText().toString());
            (new FriendUpdateTask(activity, activity)).execute(new FriendInfo[] {
                activity.friendInfoCopy
            });
            dialog.dismiss();
        }
    }
}
