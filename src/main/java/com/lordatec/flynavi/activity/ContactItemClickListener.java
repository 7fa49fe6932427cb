/*
 * Opens the user detail screen with request code 1001 when a contact row whose group is
 * TYPE_HEADER is tapped, passing the row's description as the user id and marking the row selected
 * first; taps on any other row do nothing.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.model.SortableListItem;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    
    final ContactAllActivity contactActivity;
    
    ContactItemClickListener(ContactAllActivity contactActivity) { 
    	this.contactActivity = contactActivity; 
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SortableListItem item = (SortableListItem) contactActivity.contactAdapter.getLetterItem(position);
        if (item.getGroup() == SortableListItem.TYPE_HEADER){
        	contactActivity.contactAdapter.setSelectedPosition(position);
        	UserDetailActivity.start(contactActivity, 1001, item.getDescription());
        }
    }

}
