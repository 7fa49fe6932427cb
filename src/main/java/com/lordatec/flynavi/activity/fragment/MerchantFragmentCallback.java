package com.lordatec.flynavi.activity.fragment;

import java.util.List;

/**
 * 商户列表通知所在界面
 */
public interface MerchantFragmentCallback {

	void onDataLoaded(List pois);

	void onDataCleared();

	void onItemSelected(int position);

	void onListShown();

	void onMapShown();
}
