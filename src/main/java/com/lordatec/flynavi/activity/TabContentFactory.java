package com.lordatec.flynavi.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 标签页的内容由ViewPager显示，TabHost只需要一个空的View
 */
final class TabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	TabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(this.context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
