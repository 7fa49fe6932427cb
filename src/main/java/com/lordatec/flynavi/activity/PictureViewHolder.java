package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.common.volley.toolbox.NetworkImageView;

final class PictureViewHolder {
	NetworkImageView imageView;
}
