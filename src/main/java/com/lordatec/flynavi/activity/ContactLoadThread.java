/*
 * Background thread that calls the ContactAllActivity's contactProvider.loadFavorites; call start,
 * not run, to keep that work off the calling thread.
 */
package com.lordatec.flynavi.activity;

final class ContactLoadThread extends Thread {
    
    final ContactAllActivity contactActivity;
    
    ContactLoadThread(ContactAllActivity contactActivity) { 
    	this.contactActivity = contactActivity; 
    	}
    
	@Override
	public final void run() {
	    contactActivity.contactProvider.loadFavorites();
	    super.run();
	}

}
