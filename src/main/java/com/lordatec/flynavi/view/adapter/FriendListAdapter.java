/*
 * Feeds a letter-indexed friend list in which row 0 is a tips banner and each later row shows a
 * friend's name, avatar and location-sharing state. setItems puts a placeholder entry in front of
 * the data, so real friends start at position 1. The click listeners made in getView record the
 * clicked row and user id in selectedPosition and selectedId and forward the friend to the
 * FriendItemListener; getView then marks the row whose user id equals selectedId as selected.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.view.widget.letter.LetterAdapter;

import java.util.List;

public final class FriendListAdapter extends LetterAdapter {
	/**
	 * Last clicked row; reset to -1 whenever new items are set.
	 */
	int selectedPosition = -1;
	private Context context = null;
	private FriendViewHolder holder = null;
	private LayoutInflater inflater = null;
	/**
	 * User id of the highlighted friend; null means no row is highlighted.
	 */
	String selectedId = null;
	FriendItemListener listener = null;
	private ImageLoader imageLoader;
	
	public FriendListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context.getApplicationContext());
		this.context.getResources().getDimensionPixelSize(R.dimen.head_protrait_small);
		this.imageLoader = ((RTApplication)context.getApplicationContext()).getImageLoader();
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	public final void clearSelection() {
		selectedId = null;
		notifyDataSetChanged();
	}
	
	public final void setListener(FriendItemListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void setItems(List items) {
		selectedPosition = -1;
		// Insert a header entry at the top, shown as the tips row
		if (items != null && items.size() > 0) {
			// The placeholder gets only the first friend's short name; it is inserted into the
			// caller's own list, so passing the same list twice adds two placeholders.
			FriendInfo info = new FriendInfo();
			info.setShortName(((FriendInfo)items.get(0)).getShortName());
			items.add(0, info);
		}
		super.setItems(items);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new FriendViewHolder();
			
			convertView = inflater.inflate(R.layout.view_item_interactive_friend_all, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.tvVFreindAllTitile);
			holder.headView = (NetworkImageView) convertView.findViewById(R.id.ivVFreindAllHead);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvVFreindAllName);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.ivVFreindAllShare);
			holder.centerImage = (ImageView) convertView.findViewById(R.id.ivVFreindAllCenter);
			holder.centerLayout = (LinearLayout) convertView.findViewById(R.id.lytVFreindAllCenter);
			holder.centerContent = convertView.findViewById(R.id.lytVFreindAllCenterContent);
			
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		
		// Positions index the list including the placeholder, so position 1 is the first real
		// friend.
		FriendInfo info = (FriendInfo) items.get(position);
		String letter = info.getLetter();
		// Row 0 swaps the center layout for the tips image and every other row does the reverse,
		// since a recycled view may carry either state.
		if (position == 0) {
			holder.centerImage.setVisibility(View.VISIBLE);
			holder.centerImage.setImageResource(R.drawable.friend_all_head_tips);
			holder.centerLayout.setVisibility(View.GONE);
		} else {
			// The first real friend always shows its letter; later rows show it only when the
			// letter changes from the row above.
			if (position == 1) {
				holder.centerLayout.setVisibility(View.VISIBLE);
				holder.centerImage.setVisibility(View.GONE);
				holder.titleView.setText(letter);
				holder.titleView.setVisibility(View.VISIBLE);
			} else {
				holder.centerLayout.setVisibility(View.VISIBLE);
				holder.centerImage.setVisibility(View.GONE);
				if (!letter.equals(((FriendInfo) items.get(position - 1)).getLetter())) {
					holder.titleView.setText(letter);
					holder.titleView.setVisibility(View.VISIBLE);
				} else {
					holder.titleView.setVisibility(View.GONE);
				}
			}
		}
		
		// Four icons cover both sharing directions: mutual, friend to me only, me to friend only,
		// or neither.
		if (info.isShareLocToMe()) {
			if (info.isShareLoc()) {
				holder.shareIcon.setImageResource(R.drawable.location_share_each_oter_selector);
			} else {
				holder.shareIcon.setImageResource(R.drawable.location_friend_share_to_me_selector);
			}
		} else if (info.isShareLoc()) {
			holder.shareIcon.setImageResource(R.drawable.location_me_share_to_friend_selector);
		} else {
			holder.shareIcon.setImageResource(R.drawable.location_not_share_selector);
		}
		holder.nameView.setText(info.getAlias());
		holder.headView.setImageUrl(info.getSmallHeadImgUrl(), imageLoader);
		holder.headView.setOnClickListener(new FriendAvatarClickListener(this, position, info));
		holder.nameView.setOnClickListener(new FriendNameClickListener(this, position, info));
		// The placeholder and any friend with a blank user id are never highlighted.
		if (!StringUtils.isBlank(info.getUserId())) {
			holder.centerContent.setSelected(info.getUserId().equals(selectedId));
		} else {
			holder.centerContent.setSelected(false);
		}
		holder.centerContent.invalidate();
		return convertView;
	}
}
