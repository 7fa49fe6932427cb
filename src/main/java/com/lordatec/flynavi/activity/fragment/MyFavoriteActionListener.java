package com.lordatec.flynavi.activity.fragment;

import com.lordatec.flynavi.activity.POIFavoriteActivity;
import com.lordatec.flynavi.activity.SearchPointActivityV2;
import com.lordatec.flynavi.model.POIFavor;

final class MyFavoriteActionListener implements FavoritePOIActionListener {
	final MyFavoritePOIFragment fragment;

	MyFavoriteActionListener(MyFavoritePOIFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFavorSelect(POIFavor favor) {
		SearchPointActivityV2.start(fragment.getActivity(), favor, 1002, 1001);
	}

	@Override
	public void onFavorEdit(POIFavor favor) {
		POIFavoriteActivity.start(fragment.getActivity(), favor);
	}
}
