package com.lordatec.flynavi.activity.fragment;

import android.os.AsyncTask;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.LoginErrorActivity;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.provider.FriendManager;

import java.util.List;

/**
 * 从服务器同步好友列表，失败时显示本地缓存的好友
 */
final class FriendListLoadTask extends AsyncTask<Void, Void, List> {
	final FriendListFragment fragment;
	private final FriendManager friendManager;
	private int errorResId = 0;

	FriendListLoadTask(FriendListFragment fragment) {
		this.fragment = fragment;
		this.friendManager = new FriendManager(fragment.getActivity().getApplicationContext());
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			return friendManager.getFriends(FriendManager.TYPE_ALL);
		} catch (AccountException e) {
			errorResId = -1;
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
		} catch (ServiceException e) {
			errorResId = R.string.friend_search_error;
		}
		return friendManager.getLocalFriends(FriendManager.TYPE_ALL);
	}

	@Override
	protected void onPostExecute(List friends) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (errorResId == -1) {
			LoginErrorActivity.startWithType(fragment.getActivity(), 2);
		} else if (errorResId != 0) {
			ToastUtils.showToast(fragment.getActivity(), errorResId);
		}
		fragment.setFriends(friends);
	}
}
