package com.lordatec.flynavi.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.model.PoiGroup;
import com.lordatec.flynavi.provider.PoiSearcher;
import com.lordatec.flynavi.view.adapter.PoiSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索结果列表：分页搜索，列表与地图之间切换
 */
public class SearchPoiListFragment extends Fragment {
	private SearchResultFragmentCallback listener;
	PoiSearcher searcher;
	PoiSearchAdapter adapter;
	final List pois = new ArrayList();
	private View moreView;
	private SearchPoiLoadTask loadTask;

	public static SearchPoiListFragment newInstance(Bundle args) {
		SearchPoiListFragment fragment = new SearchPoiListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public final void setListener(SearchResultFragmentCallback listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.view_base_list_view, container, false);
		moreView = inflater.inflate(R.layout.view_item_search_history, null);
		((TextView) moreView.findViewById(R.id.tvSearchHistory)).setText(R.string.search_more_result);
		moreView.setOnClickListener(new SearchPoiListClickListener(this));
		listView.addFooterView(moreView);
		adapter = new PoiSearchAdapter(getActivity());
		adapter.setListener(new SearchPoiItemListener(this));
		listView.setAdapter(adapter);
		reload(getArguments());
		return listView;
	}

	@Override
	public void onDestroyView() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroyView();
	}

	/** 以新的搜索条件重新搜索第一页 */
	public final void reload(Bundle args) {
		POISearchKeyV2 key = args.getParcelable("searchKey");
		searcher = new PoiSearcher(getActivity().getApplicationContext(), key);
		pois.clear();
		adapter.setPois(null);
		moreView.setVisibility(View.GONE);
		loadPage(0);
	}

	/** 搜索下一页 */
	final void loadNextPage() {
		int next = searcher.getCurrentPage() + 1;
		if (next < searcher.getPageCount()) {
			loadPage(next);
		}
	}

	private void loadPage(int page) {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new SearchPoiLoadTask(this, page);
		loadTask.execute();
	}

	final void onPageLoaded(PoiGroup group) {
		if (group.getPois() != null) {
			pois.addAll(group.getPois());
		}
		group.setPois(new ArrayList(pois));
		adapter.setPois(group.getPois());
		moreView.setVisibility(searcher.getCurrentPage() + 1 < searcher.getPageCount() ? View.VISIBLE : View.GONE);
		if (listener != null) {
			listener.onResultsLoaded(group);
		}
	}

	public final void selectItem(int position) {
		adapter.setSelectedPosition(position);
	}

	/** 在地图上显示第position个结果 */
	final void showOnMap(int position) {
		selectItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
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
