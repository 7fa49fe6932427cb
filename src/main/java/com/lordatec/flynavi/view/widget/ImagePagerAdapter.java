package com.lordatec.flynavi.view.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.RTApplication;

import java.util.List;

/**
 * 每页一张网络图片
 */
final class ImagePagerAdapter extends PagerAdapter {
	private final List<String> urls;

	ImagePagerAdapter(List<String> urls) {
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE; // 换了一组图片时各页重建
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NetworkImageView image = new NetworkImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageUrl(urls.get(position),
				((RTApplication) container.getContext().getApplicationContext()).getImageLoader());
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
