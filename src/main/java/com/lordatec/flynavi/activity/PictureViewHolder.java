/*
 * Holds a list row's image view so that recycled rows can skip findViewById.
 */
package com.lordatec.flynavi.activity;

import com.android.volley.toolbox.NetworkImageView;

final class PictureViewHolder {
	NetworkImageView imageView;
}
