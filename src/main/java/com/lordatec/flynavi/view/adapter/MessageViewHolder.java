/*
 * Caches the three text views of one message row.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.TextView;

final class MessageViewHolder {
	TextView typeView;
	TextView timeView;
	TextView contentView;
}
