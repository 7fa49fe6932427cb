/*
 * Handles a tap on a friend's name: stores the row and its user id as the selection, informs the
 * listener if one is set, then redraws so getView highlights the chosen row.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.FriendInfo;

final class FriendNameClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	final int position;
	final FriendInfo info;
	
	FriendNameClickListener(FriendListAdapter adapter, int i, FriendInfo info) {
		this.adapter = adapter;
		this.position = i;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.selectedId = ((FriendInfo) adapter.getLetterItem(position)).getUserId();
		if (adapter.listener != null) {
			adapter.listener.onNameClick(info);
		}
		adapter.notifyDataSetChanged();
	}
}
