package com.lordatec.flynavi.activity.fragment;

import android.os.AsyncTask;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.PoiGroup;

final class SearchPoiLoadTask extends AsyncTask<Void, Void, PoiGroup> {
	final SearchPoiListFragment fragment;
	private final int page;
	private int errorResId = R.string.search_no_result;

	SearchPoiLoadTask(SearchPoiListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	protected PoiGroup doInBackground(Void... params) {
		try {
			return fragment.searcher.searchPage(page);
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(PoiGroup group) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (group == null || group.getPois() == null && group.getCities() == null) {
			ToastUtils.showToast(fragment.getActivity(), errorResId);
		} else {
			fragment.onPageLoaded(group);
		}
	}
}
