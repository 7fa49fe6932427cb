package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.PoiStore;
import com.lordatec.flynavi.view.adapter.SearchHistoryAdapter;

import java.util.List;

/**
 * 搜索界面的“搜索记录”标签：列出查看过的POI，点击后在地图上查看
 */
public class SearchRecordFragment extends Fragment {
	List records;
	private SearchHistoryAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		adapter = new SearchHistoryAdapter(getActivity());
		adapter.setListener(new SearchRecordItemListener(this));
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		records = new PoiStore(getActivity()).getAll();
		String[] titles = new String[records == null ? 0 : records.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((POI) records.get(i)).getTitle();
		}
		adapter.setArray(titles);
	}
}
