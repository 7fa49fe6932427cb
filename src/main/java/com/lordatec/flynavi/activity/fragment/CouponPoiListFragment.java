package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.adapter.PoiSearchAdapter;

import java.util.List;

/**
 * 优惠券的商户列表：按优惠券（loaderType 1）或推荐位（loaderType 2）加载，列表与地图之间切换
 */
public class CouponPoiListFragment extends Fragment {
	private MerchantFragmentCallback listener;
	private PoiSearchAdapter adapter;
	private MerchantLoadTask loadTask;

	public static CouponPoiListFragment newInstance(Bundle args) {
		CouponPoiListFragment fragment = new CouponPoiListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public final void setListener(MerchantFragmentCallback listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		adapter = new PoiSearchAdapter(getActivity());
		adapter.setListener(new MerchantItemListener(this));
		listView.setAdapter(adapter);
		if (listener != null) {
			listener.onDataCleared();
		}
		loadTask = new MerchantLoadTask(this, getArguments());
		loadTask.execute();
		return listView;
	}

	@Override
	public void onDestroyView() {
		loadTask.cancel(true);
		super.onDestroyView();
	}

	final void onDataLoaded(List pois) {
		adapter.setPois(pois);
		if (listener != null) {
			listener.onDataLoaded(pois);
		}
	}

	public final void selectPage(int position) {
		adapter.setSelectedPosition(position);
		if (listener != null) {
			listener.onItemSelected(position);
		}
	}

	/** 在地图上显示第position个商户 */
	final void showOnMap(int position) {
		selectPage(position);
		hideList();
	}

	public final void showList() {
		getFragmentManager().beginTransaction().show(this).commit();
		if (listener != null) {
			listener.onListShown();
		}
	}

	public final void hideList() {
		getFragmentManager().beginTransaction().hide(this).commit();
		if (listener != null) {
			listener.onMapShown();
		}
	}
}
