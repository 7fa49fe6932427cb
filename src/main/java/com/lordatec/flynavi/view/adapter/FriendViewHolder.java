/*
 * Caches the views of one friend row, looked up once at inflation and reused through the row's
 * tag.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class FriendViewHolder {
	NetworkImageView headView;
	ImageView centerImage;
	LinearLayout centerLayout;
	TextView nameView;
	TextView titleView;
	ImageView shareIcon;
	View centerContent;
}
