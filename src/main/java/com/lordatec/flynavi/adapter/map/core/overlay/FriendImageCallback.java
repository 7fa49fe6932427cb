package com.lordatec.flynavi.adapter.map.core.overlay;

import android.graphics.Bitmap;

import com.lordatec.flynavi.common.volley.RequestError;
import com.lordatec.flynavi.common.volley.toolbox.ImageContainer;
import com.lordatec.flynavi.common.volley.toolbox.ImageLoadListener;

final class FriendImageCallback implements ImageLoadListener {
	final FriendLocationOverlayAdapter owner;

	FriendImageCallback(FriendLocationOverlayAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public final void onError(RequestError error) {
	}

	@Override
	public final void onResponse(ImageContainer response, boolean isImmediate) {
		Bitmap newBm = response.getBitmap();
		String url = response.getRequestUrl();
		if (newBm != null && owner.friend != null) {
			if (url != null) {
				if (url.equals(owner.friend.getAvatarUrl())) {
					owner.headBitmap = newBm;
					owner.handler.post(new DataChangeRunnable(this));
				}
			}
		}
	}
}
