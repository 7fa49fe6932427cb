package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 第二版底部面板: 内容(POI浮窗或其翻页)换上后再请求一次布局, 以适应翻页内容的大小
 */
public class BottomAnimationViewV2 extends BottomAnimationView {

	public BottomAnimationViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void show(View view) {
		super.show(view);
		post(new LayoutRequestRunnable(this));
	}
}
