// Stand-in for AMap SDK com.amap.api.maps.model.BitmapDescriptor (not served): a marker image, a bitmap or a drawable id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	final Bitmap bitmap;
	final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	public Bitmap getBitmap(android.content.Context context) {
		return bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
