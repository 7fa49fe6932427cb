/*
 * Expands or collapses the city group at the position fixed when its header row was bound.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

final class GroupToggleListener implements View.OnClickListener {
	final CityListAdapter adapter;
	final int position;
	
	GroupToggleListener(CityListAdapter adapter, int i) {
		this.adapter = adapter;
		this.position = i;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.toggleGroup(position);
	}
}
