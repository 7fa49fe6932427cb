/*
 * Handles the invite and add actions raised by rows of the contact list, reading each row through
 * the ContactAllActivity's contactAdapter at the given position. Invite texts the InviteFriendText
 * template to the row's subtitle by SMS. Add marks the row selected, then runs a FriendAddTask
 * with the row's description.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.SortableListItem;
import com.lordatec.flynavi.view.adapter.ContactActionListener;

final class ContactAdapterListener implements ContactActionListener {
    
    final ContactAllActivity contactActivity;
    
    ContactAdapterListener(ContactAllActivity contactActivity) { 
    	this.contactActivity = contactActivity; 
    }
    
    @Override
    public final void onInvite(int position) {
        // The subtitle is used as the phone number to text; position must be a valid index into
        // getItems() or get throws.
        String number = ((SortableListItem) contactActivity.contactAdapter.getItems().get(position)).getSubtitle();
        String content = contactActivity.accountProvider.getUrlTemplate(MessageTemplate.InviteFriendText);
        contactActivity.sendSms(number, content);
    }
    
    @Override
    public final void onAdd(int position) {
        contactActivity.contactAdapter.setSelectedPosition(position);
        new FriendAddTask(contactActivity, contactActivity, contactActivity.getString(R.string.friend_add_loading)).execute(((SortableListItem) contactActivity.contactAdapter.getLetterItem(position)).getDescription());
    }

}
