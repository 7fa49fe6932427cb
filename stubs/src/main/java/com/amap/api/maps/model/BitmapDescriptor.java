// Stand-in for AMap SDK com.amap.api.maps.model.BitmapDescriptor (not served): a marker image, a bitmap or a drawable id
// (a drawable that is not a bitmap is drawn at its intrinsic size, 32 px when it has none).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
	private Bitmap bitmap;
	private final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	public Bitmap getBitmap(Context context) {
		if (bitmap == null && resId != 0) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			if (bitmap == null) {
				Drawable d = context.getResources().getDrawable(resId);
				int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 32;
				int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 32;
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				d.setBounds(0, 0, w, h);
				d.draw(new Canvas(bitmap));
			}
		}
		return bitmap;
	}
}
