package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.model.PoiGroup;

/**
 * POI搜索结果列表通知所在界面
 */
public interface SearchResultFragmentCallback {

	void onResultsLoaded(PoiGroup group);

	void onPageSelected(int position);

	void onListShown();

	void onMapShown();
}
