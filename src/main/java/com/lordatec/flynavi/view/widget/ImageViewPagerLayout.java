package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右翻看的一组网络图片
 */
public class ImageViewPagerLayout extends FrameLayout {
	private final ViewPager pager;
	private final List<String> urls = new ArrayList<String>();

	public ImageViewPagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.setAdapter(new ImagePagerAdapter(urls));
	}

	public final void setItems(List<String> items) {
		urls.clear();
		urls.addAll(items);
		pager.getAdapter().notifyDataSetChanged();
	}
}
