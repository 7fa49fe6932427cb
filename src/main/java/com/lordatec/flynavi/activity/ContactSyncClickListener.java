/*
 * On any click, builds and executes a fresh ContactSyncTask for the ContactAllActivity with the
 * contact_syn_loading text; each click makes its own task.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class ContactSyncClickListener implements View.OnClickListener {
    
    final ContactAllActivity contactActivity;
    
    ContactSyncClickListener(ContactAllActivity contactActivity) {
        this.contactActivity = contactActivity;
    }
    
    @Override
	public final void onClick(View v) {
        ContactSyncTask syncTask = new ContactSyncTask(contactActivity, contactActivity, contactActivity.getString(R.string.contact_syn_loading));
        syncTask.execute();
    }
}
