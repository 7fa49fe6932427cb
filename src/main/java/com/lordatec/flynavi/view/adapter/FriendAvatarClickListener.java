/*
 * Handles a tap on a friend's avatar: stores the row and its user id as the adapter's selection
 * and hands the friend to the listener if one is set, without asking the list to redraw.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendAvatarClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	final int position;
	final FriendInfo info;
	
	FriendAvatarClickListener(FriendListAdapter adapter, int i, FriendInfo info) {
		this.adapter = adapter;
		this.position = i;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.selectedId = ((FriendInfo) adapter.getLetterItem(position)).getUserId();
		if (adapter.listener != null) {
			adapter.listener.onAvatarClick(info);
		}
	}
}
