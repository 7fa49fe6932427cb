package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.view.adapter.PoiActionListener;

final class MerchantItemListener implements PoiActionListener {
	final CouponPoiListFragment fragment;

	MerchantItemListener(CouponPoiListFragment fragment) {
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
