/*
 * Base for overlays that show an adapter's items on the map and as pages of a ViewPager.
 * setAdapter moves one AdapterObserver from the old adapter to the new one and fires a change, so
 * the subclass rebuilds its markers. getCurrentView asks the adapter for a page for the marker
 * from getBounds.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lordatec.flynavi.adapter.map.core.MapMarker;

public abstract class PoiOverlayManager implements OverlayControl {
	protected boolean enabled = true;
	private AdapterObserver observer;
	private BaseRTPoiOverlayAdapter adapter;
	private boolean initialized;
	private boolean visible = true;
	private OverlayState state;
	private ViewPager viewPager;

	public final ViewPager createViewPager(Context context, int viewHeight) {
		if (viewPager == null) {
			viewPager = new ViewPager(context);
			viewPager.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
			// The adapter is bound only when the pager is first created; a later setAdapter does
			// not reach it.
			viewPager.setAdapter(adapter);
		}

		// Every call re-aligns the pager with the selected item.
		viewPager.setCurrentItem(getLevel());

		return viewPager;
	}

	public final OverlayState getState() {
		return state;
	}

	public final void setAdapter(BaseRTPoiOverlayAdapter adapter) {
		if (this.adapter != null) {
			if (observer != null) {
				this.adapter.unregisterDataSetObserver(observer);
			}
		}

		this.adapter = adapter;

		if (this.adapter != null) {
			if (observer == null) {
				observer = new AdapterObserver(this);
			}

			this.adapter.registerDataSetObserver(observer);
			// Fires onChanged at once, and the observer forwards it to onPause.
			adapter.notifyDataSetChanged();
		}
	}

	public final void disable() {
		enabled = false;
	}

	public final BaseRTPoiOverlayAdapter getAdapter() {
		return adapter;
	}

	public View getCurrentView() {
		MapMarker bounds = getBounds();
		if (bounds != null) {
			View view = adapter.createView(bounds);
			return view;
		}

		return null;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final void markInitialized() {
		this.initialized = true;
	}

}
