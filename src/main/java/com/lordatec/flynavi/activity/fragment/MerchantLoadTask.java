package com.lordatec.flynavi.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.provider.CouponProvider;

import java.util.List;

final class MerchantLoadTask extends AsyncTask<Void, Void, List> {
	final CouponPoiListFragment fragment;
	private final CouponProvider provider;
	private final Bundle args;
	private int errorResId = R.string.city_no_coupon;

	MerchantLoadTask(CouponPoiListFragment fragment, Bundle args) {
		this.fragment = fragment;
		this.provider = new CouponProvider(fragment.getActivity().getApplicationContext());
		this.args = args;
	}

	@Override
	protected List doInBackground(Void... params) {
		int loaderType = args.getInt("loaderType", 1);
		String id = args.getString(loaderType == 1 ? "couponsId" : "positionNum");
		try {
			return provider.queryCouponPois(loaderType, id, args.getInt("cityID"));
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
		} catch (ServiceException e) {
			errorResId = R.string.coupon_service_error;
		}
		return null;
	}

	@Override
	protected void onPostExecute(List pois) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (pois == null || pois.isEmpty()) {
			ToastUtils.showToast(fragment.getActivity(), errorResId);
		} else {
			fragment.onDataLoaded(pois);
		}
	}
}
