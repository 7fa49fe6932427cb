package com.lordatec.flynavi.activity.fragment;

import android.text.TextUtils;

import com.lordatec.flynavi.activity.FriendSearchActivity;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.adapter.FriendItemListener;

final class FriendPanelItemListener implements FriendItemListener {
	final FriendListFragment fragment;

	FriendPanelItemListener(FriendListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNameClick(FriendInfo info) {
		onAvatarClick(info);
	}

	@Override
	public void onAvatarClick(FriendInfo info) {
		// 第一行为提示行，不是好友：打开添加好友
		if (!TextUtils.isEmpty(info.getRtUid())) {
			fragment.selectFriend(info);
		} else {
			FriendSearchActivity.start(fragment.getActivity());
		}
	}
}
