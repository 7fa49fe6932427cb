/*
 * Dialog button handler that first clears the stored contacts for the signed-in user's mobile
 * number, then starts a fresh ContactSyncTask, so the sync runs after the clear. The which
 * argument is not read, so any button it is attached to behaves alike.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;

final class ContactSyncDialogListener implements DialogInterface.OnClickListener {
    
    final ContactAllActivity contactActivity;
    
    ContactSyncDialogListener(ContactAllActivity contactActivity) { this.contactActivity = contactActivity; }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getUserInfo() must not return null here or getMobile() throws, so this dialog needs a
        // signed-in account.
        contactActivity.contactProvider.clearContacts(AccountHelper.getInstance(contactActivity).getUserInfo().getMobile());
        ContactSyncTask syncTask = new ContactSyncTask(contactActivity, contactActivity, contactActivity.getString(R.string.contact_syn_loading));
        syncTask.execute();
     }

}
