package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.FavorProvider;

/**
 * 我的收藏：收藏点列表，编辑、查看，与服务器同步（下载/上传）
 */
public class MyFavoritePOIFragment extends Fragment {
	FavorProvider favoriteManager;
	private FavoritePOIAdapter adapter;
	private View emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_favorite_poi, container, false);
		favoriteManager = new FavorProvider(getActivity());
		ListView listView = (ListView) view.findViewById(R.id.lvFavoritePOI);
		emptyView = view.findViewById(R.id.tvFavoritePOIEmpty);
		adapter = new FavoritePOIAdapter(this, getActivity());
		adapter.setListener(new MyFavoriteActionListener(this));
		listView.setAdapter(adapter);
		View.OnClickListener syncListener = new FavoriteSyncClickListener(this);
		view.findViewById(R.id.btnFavoriteDownload).setOnClickListener(syncListener);
		view.findViewById(R.id.btnFavoriteUpload).setOnClickListener(syncListener);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshFavoriteList();
	}

	final void refreshFavoriteList() {
		adapter.setList(favoriteManager.getFavors());
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
