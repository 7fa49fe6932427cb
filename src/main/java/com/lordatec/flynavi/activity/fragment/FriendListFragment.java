package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.adapter.FriendListAdapter;

import java.util.List;

/**
 * 互动出行的好友面板：好友列表，选中好友后在地图上跟踪其位置
 */
public class FriendListFragment extends Fragment {
	FriendPanelListener panelListener;
	private FriendListAdapter adapter;
	private String selectedId;

	public static FriendListFragment newInstance(Bundle args) {
		FriendListFragment fragment = new FriendListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public final void setFriendPanelListener(FriendPanelListener listener) {
		this.panelListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		adapter = new FriendListAdapter(getActivity());
		adapter.setListener(new FriendPanelItemListener(this));
		listView.setAdapter(adapter);
		new FriendListLoadTask(this).execute();
		return listView;
	}

	final void setFriends(List friends) {
		adapter.setItems(friends);
		if (friends != null && friends.isEmpty()) {
			// 还没有好友时也留着提示行（添加好友的入口）
			friends.add(new FriendInfo());
		}
		adapter.notifyDataSetChanged();
	}

	/** 点击好友：选中并跟踪其位置；再次点击已选中的好友则取消 */
	final void selectFriend(FriendInfo info) {
		if (info.getRtUid().equals(selectedId)) {
			selectedId = null;
			adapter.clearSelection();
			if (panelListener != null) {
				panelListener.onFriendCleared();
			}
			return;
		}
		selectedId = info.getRtUid();
		if (panelListener != null) {
			panelListener.onFriendSelected(info);
		}
		hide();
	}

	public final void show() {
		getFragmentManager().beginTransaction().show(this).commit();
		if (panelListener != null) {
			panelListener.onListOpened();
		}
	}

	public final void hide() {
		getFragmentManager().beginTransaction().hide(this).commit();
		if (panelListener != null) {
			panelListener.onListClosed();
		}
	}
}
