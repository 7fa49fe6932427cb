package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.RouteFacade;

/**
 * 搜索界面的“导航记录”标签：列出导航记录，点击后在地图上查看终点
 */
public class SearchNaviRecordFragment extends Fragment {
	NaviRecordAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		adapter = new NaviRecordAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchNaviRecordItemClickListener(this));
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.setList(new RouteFacade(getActivity()).getRecords());
	}
}
