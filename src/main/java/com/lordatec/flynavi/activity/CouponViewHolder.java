package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class CouponViewHolder {
	final CouponListAdapter adapter;

	NetworkImageView imageView;
	TextView typeText;
	TextView nameText;
	TextView shopNumsText;
	TextView descText;
	TextView freeText;
	TextView priceText;
	TextView viewCountText;
	View noMoreView;

	CouponViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
