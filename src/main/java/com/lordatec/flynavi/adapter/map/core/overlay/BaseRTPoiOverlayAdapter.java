/*
 * Holds a list of map points and serves them both as ViewPager pages and as map markers built on
 * demand. setItems replaces the list and calls notifyDataSetChanged, which refreshes the pager and
 * notifies observers registered through the local observable, such as a PoiOverlayManager.
 * Subclasses supply createItem, which turns a point and its position into a marker, and
 * createView, which turns a marker into a page view.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RTPoiOverlayAdapter用于POI数据适配
 */
public abstract class BaseRTPoiOverlayAdapter extends PagerAdapter {
	/**
	 * Raw list; every element must be an RTGeoPoint, because getItem casts it.
	 */
	private List items = new ArrayList();
	// support-v4 r7 keeps PagerAdapter's observer methods package-private: the overlays observe the data here
	private final DataSetObservable observable = new DataSetObservable();

	public BaseRTPoiOverlayAdapter() {

	}

	public final void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public final void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after the pager's own refresh, so registered overlays rebuild from the new list.
		observable.notifyChanged();
	}

	protected abstract View createView(MapMarker item);

	/**
	 * Builds a new marker on every call; a position outside 0..count-1 gives null.
	 */
	public final MapMarker getItem(int position) {
		if (position >= 0 && position < items.size()) {
			RTGeoPoint point = (RTGeoPoint) items.get(position);
			MapMarker overlay = createItem(position, point);
			return overlay;
		}

		return null;
	}

	public abstract MapMarker createItem(int position, RTGeoPoint point);

	public final void setItems(Collection items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the ViewPager destroy and recreate every page on each data
		// change.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createView(getItem(position));
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
