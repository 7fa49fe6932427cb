/*
 * Bitmap cache for Volley's ImageLoader, keyed by URL, with the size budget and entry sizes both
 * in kilobytes.
 */
package com.lordatec.flynavi.common.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		// Integer division gives one eighth of the max heap in KB; for example a 64 MB heap gives
		// 65536 / 8 = 8192 KB.
		this((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
	}

	private BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight()/1024;
	}

}
