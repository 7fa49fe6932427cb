/*
 * Runnable posted by FriendImageCallback that refreshes the friend adapter once a head image has
 * arrived.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

final class DataChangeRunnable implements Runnable {
	final FriendImageCallback owner;

	DataChangeRunnable(FriendImageCallback friendImageCallback) {
		this.owner = friendImageCallback;
	}

	@Override
	public final void run() {
		this.owner.owner.notifyDataSetChanged();
	}
}
