/*
 * Connects the friend list panel to the travel activity's friend state. Selecting a friend sets
 * the overlay friend and requests that friend's location. Clearing requests null, hides the bottom
 * panel only when it shows a friend location view, and clears the overlay. Opening and closing the
 * list switch the selected state of the friend list button.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.activity.fragment.FriendPanelListener;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.widget.FriendLocationView;

final class InteractiveFriendPanelListener implements FriendPanelListener {
    final InteractiveTravelActivityV2 activity;

    InteractiveFriendPanelListener(InteractiveTravelActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFriendCleared() {
        activity.friendProvider.requestFriend(null);
        
        View currentView = activity.bottomAnimationView.getCurrentView();
        // Other kinds of bottom view are left showing when the friend is cleared.
        if (currentView != null && currentView instanceof FriendLocationView) {
            activity.bottomAnimationView.hide();
        }
        
        activity.friendOverlayAdapter.setFriend(null);
    }

    @Override
    public final void onFriendSelected(FriendInfo info) {
        activity.friendOverlayAdapter.setFriend(info);
        activity.friendProvider.requestFriend(info);
    }

    @Override
    public final void onListOpened() {
        activity.friendListButton.setSelected(true);
    }

    @Override
    public final void onListClosed() {
        activity.friendListButton.setSelected(false);
    }   
}
