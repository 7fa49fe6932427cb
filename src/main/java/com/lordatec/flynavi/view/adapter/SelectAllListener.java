/*
 * Handles a group's select-all button: gathers the group's cities not yet downloaded and passes
 * them, together with a batch confirm listener, to the downloader.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SelectAllListener implements View.OnClickListener {
	final CityListAdapter adapter;
	
	SelectAllListener(CityListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		RankingSection group = (RankingSection) v.getTag();
		List children = group.getItems();
		List rowsToAdd = new ArrayList();
		Iterator iterator = children.iterator();
		while (iterator.hasNext()) {
			LabeledItem child = (LabeledItem) iterator.next();
			if (!adapter.isCityDownloaded(child)) {
				rowsToAdd.add(child);
			}
		}
		// Nothing is sent when every city is already downloaded or no downloader is set; the list
		// is redrawn either way.
		if (adapter.downloader != null && rowsToAdd.size() > 0) {
			adapter.downloader.onCitiesSelected(rowsToAdd, new BatchAddConfirmListener(adapter, rowsToAdd));
		}
		adapter.notifyDataSetChanged();
	}
}
