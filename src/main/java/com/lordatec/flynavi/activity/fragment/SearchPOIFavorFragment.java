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
 * 搜索界面的“收藏”标签：列出收藏点，点击后在地图上查看
 */
public class SearchPOIFavorFragment extends Fragment {
	POIFavorAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		adapter = new POIFavorAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchPOIFavorItemClickListener(this));
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.setList(new FavorProvider(getActivity()).getFavors());
	}
}
