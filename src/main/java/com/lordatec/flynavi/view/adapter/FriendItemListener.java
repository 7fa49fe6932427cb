/*
 * Callbacks for taps on a friend row's name or avatar.
 */
package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.FriendInfo;

public interface FriendItemListener {
	void onNameClick(FriendInfo info);
	void onAvatarClick(FriendInfo info);
}
