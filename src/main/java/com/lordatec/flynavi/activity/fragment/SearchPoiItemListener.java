package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.view.adapter.PoiActionListener;

final class SearchPoiItemListener implements PoiActionListener {
	final SearchPoiListFragment fragment;

	SearchPoiItemListener(SearchPoiListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(int position) {
		fragment.showOnMap(position);
	}

	@Override
	public void onItemClick(int position) {
		fragment.showOnMap(position);
	}
}
