package com.lordatec.flynavi.view.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * 推荐图片加载完成: 显示图片并隐藏加载动画; 失败时允许重新加载
 */
final class CouponImageLoadListener implements ImageLoader.ImageListener {
	final MainTopSecondPageView view;

	CouponImageLoadListener(MainTopSecondPageView view) {
		this.view = view;
	}

	@Override
	public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null) {
			view.loadingAnimation.stop();
			view.couponLayout.setVisibility(View.GONE);
			view.couponImageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		view.loadingAnimation.stop();
		MainTopSecondPageView.clearImageRequest(view);
	}
}
