/*
 * Receives the friend's head image from Volley's ImageLoader, stores it on the adapter and posts a
 * refresh to the main thread.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

final class FriendImageCallback implements ImageListener {
	final FriendLocationOverlayAdapter owner;

	FriendImageCallback(FriendLocationOverlayAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
	}

	@Override
	public final void onResponse(ImageContainer response, boolean isImmediate) {
		// Volley can report a response before the bitmap exists, so a null bitmap is ignored.
		Bitmap newBm = response.getBitmap();
		String url = response.getRequestUrl();
		if (newBm != null && owner.friend != null) {
			if (url != null) {
				// A response for any URL other than the current friend's small head image, such as
				// one for a previous friend, is dropped.
				if (url.equals(owner.friend.getSmallHeadImgUrl())) {
					owner.headBitmap = newBm;
					owner.handler.post(new DataChangeRunnable(this));
				}
			}
		}
	}
}
