/*
 * Backs an expandable list of city groups loaded from the repository at construction, with one row
 * per group and, under the single expanded group, one child row per city. Download state lives in
 * downloadedCities and is matched by city code; setDownloadedCities replaces it, and each group
 * and city row shows either a status label or a download button from it. The click listeners built
 * in getView call back into toggleGroup, isCityDownloaded and the downloader field, so a header
 * click expands or collapses a group and download buttons hand cities to the downloader.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RankingSection;
import com.lordatec.flynavi.provider.CityRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List cityGroups = null;
	List downloadedCities = new ArrayList();
	/**
	 * Index of the group last clicked, -1 until the first toggle; it stays set when that group is
	 * collapsed, while expanded tracks whether it is open.
	 */
	private int expandedGroup = -1;
	private boolean expanded = false;
	private Context context = null;
	ItemAddCallback downloader = null;
	
	public CityListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cityGroups = CityRepository.getInstance(context).loadAreas();
	}
	
	// Returns 1 when every city of the group is downloaded, otherwise 0
	private int isGroupFullySelected(RankingSection group) {
		// An empty group never enters the loop, so it counts as fully downloaded and shows the
		// status label.
		boolean allChecked = true;
		Iterator iterator = group.getItems().iterator();
		
		while (iterator.hasNext()) {
			LabeledItem child = (LabeledItem) iterator.next();
			if (!isCityDownloaded(child)) {
				allChecked = false;
				break;
			}
		}
		return allChecked ? 1 : 0;
	}
	
	@SuppressWarnings("unchecked")
	private void refreshCityChildren(LinearLayout container) {
		// The container's tag is the list of child rows inflated so far; getView creates it before
		// calling this method.
		List viewHolder = (List) container.getTag();
		int currentChildCount = viewHolder.size();
		RankingSection currentGroup = (RankingSection) cityGroups.get(expandedGroup);
		List items = currentGroup.getItems();
		int newChildCount = items.size();
		
		// Rows are only ever added, never removed: a container holding 5 rows reused for a group
		// of 3 keeps all 5, and the last 2 are set to GONE in the loop below.
		if (currentChildCount < newChildCount) {
			int needToChild = newChildCount - currentChildCount;
			List holderList = (List) container.getTag();
			for (int i = 0; i < needToChild; i++) {
				LinearLayout childView = (LinearLayout) inflater.inflate(R.layout.view_item_select_city_child_multi, null);
				container.addView(childView);
				holderList.add(childView);
			}
		}
		
		currentChildCount = viewHolder.size();
		for (int cursor = 0; cursor < currentChildCount; cursor++) {
			LinearLayout frame = (LinearLayout) viewHolder.get(cursor);
			frame.setVisibility(View.VISIBLE);
			if (cursor < newChildCount) {
				TextView inforText = (TextView) frame.findViewById(R.id.cityNameTextView);
				TextView statusText = (TextView) frame.findViewById(R.id.cityStatus);
				ImageButton downloadButton = (ImageButton) frame.findViewById(R.id.downLoadCityButton);
				// The button carries its city so the shared click listener can read it back from
				// the view tag.
				downloadButton.setTag(items.get(cursor));
				inforText.setText(((LabeledItem) items.get(cursor)).getText());
				if (isCityDownloaded((LabeledItem) items.get(cursor))) {
					statusText.setVisibility(View.VISIBLE);
					downloadButton.setVisibility(View.INVISIBLE);
				} else {
					statusText.setVisibility(View.INVISIBLE);
					downloadButton.setVisibility(View.VISIBLE);
				}
				downloadButton.setOnClickListener(new CityDownloadClickListener(this));
			} else {
				frame.setVisibility(View.GONE);
			}
		}
	}

	final boolean isCityDownloaded(LabeledItem target) {
		boolean downloaded = false;
		Iterator iterator = downloadedCities.iterator();
		while (iterator.hasNext()) {
			LabeledItem item = (LabeledItem) iterator.next();
			// Matching is by code, so a different object with the same code counts as downloaded;
			// each call scans the whole list.
			if (item.getCode().equals(target.getCode())) {
				downloaded = true;
				break;
			}
		}
		return downloaded;
	}
	
	protected final void toggleGroup(int position) {
		// Clicking the open group closes it and clicking it again reopens it; clicking another
		// group moves the expansion there, so at most one group is open.
		if (expandedGroup == position) {
			expanded = expanded ? false : true;
		} else {
			expandedGroup = position;
			expanded = true;
		}
		notifyDataSetChanged();
	}
	
	public final void setDownloader(ItemAddCallback downloader) {
		this.downloader = downloader;
	}
	
	/**
	 * Copies the given cities into the existing list; null just empties it.
	 */
	public final void setDownloadedCities(List cities) {
		downloadedCities.clear();
		if (cities != null) {
			downloadedCities.addAll(cities);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return cityGroups == null ? 0 : cityGroups.size();
	}
	
	@Override
	public Object getItem(int position) {
		return cityGroups == null ? null : (RankingSection) cityGroups.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_item_select_citys_multi, null);
			holder = new ListItemHolder(this);
			
			holder.pointText = (TextView) convertView.findViewById(R.id.tvLetter);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.lytProvinceContent);
			holder.titleText = (TextView) convertView.findViewById(R.id.provinceNameTextView);
			holder.container = (LinearLayout) convertView.findViewById(R.id.lytCityContent);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.provinceStatus);
			holder.actionButton = (ImageButton) convertView.findViewById(R.id.downLoadCityButton);
			
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		RankingSection group = (RankingSection) cityGroups.get(position);
		String currentLetter = group.getDescription();
		// Row 0 always shows its letter; later rows show it only when it differs from the previous
		// group's, so descriptions A, A, B give headers on rows 0 and 2.
		if (position == 0) {
			holder.pointText.setText(currentLetter);
			holder.pointText.setVisibility(View.VISIBLE);
		} else if (!currentLetter.equals(((RankingSection) cityGroups.get(position - 1)).getDescription())) {
			holder.pointText.setText(currentLetter);
			holder.pointText.setVisibility(View.VISIBLE);
		} else {
			holder.pointText.setVisibility(View.GONE);
		}
		holder.titleText.setText(group.getName());
		holder.titleText.setTag(group);
		
		// Recycled views keep their child list, so it is created once per inflated row.
		if (holder.container.getTag() == null) {
			holder.container.setTag(new ArrayList());
		}
		
		// Only the expanded group's container is refreshed; every other container is hidden along
		// with any child rows it still holds.
		if (position == expandedGroup && expanded) {
			refreshCityChildren(holder.container);
			holder.container.setVisibility(View.VISIBLE);
		} else {
			holder.container.setVisibility(View.GONE);
		}

		holder.frame.setOnClickListener(new GroupToggleListener(this, position));
		holder.titleText.setText(group.getName());
		holder.actionButton.setTag(group);
		holder.actionButton.setOnClickListener(new SelectAllListener(this));
		int groupSelected = isGroupFullySelected(group);
		// A fully downloaded group shows its status label in place of the select-all button.
		if (groupSelected == 0) {
			holder.subtitleText.setVisibility(View.INVISIBLE);
			holder.actionButton.setVisibility(View.VISIBLE);
		} else if (groupSelected == 1) {
			holder.subtitleText.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
