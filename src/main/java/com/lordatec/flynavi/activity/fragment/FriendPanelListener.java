package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.model.FriendInfo;

/**
 * 好友列表面板通知所在界面
 */
public interface FriendPanelListener {

	void onFriendSelected(FriendInfo info);

	void onFriendCleared();

	void onListOpened();

	void onListClosed();
}
