package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.activity.SearchPointActivityV2;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.adapter.ItemSelectListener;

final class SearchRecordItemListener implements ItemSelectListener {
	final SearchRecordFragment fragment;

	SearchRecordItemListener(SearchRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(int position) {
		UserAction.getInstance(fragment.getActivity()).getUserAction()
				.uaSearchPage(fragment.getActivity(), "查看搜索记录");
		SearchPointActivityV2.start(fragment.getActivity(), (POI) fragment.records.get(position), 1001,
				fragment.getActivity().getIntent().getIntExtra("type", 1001));
	}
}
