package com.lordatec.flynavi.view.widget;

/**
 * 开始推荐图片的加载动画
 */
final class SecondPageAnimationRunnable implements Runnable {
	final MainTopSecondPageView view;

	SecondPageAnimationRunnable(MainTopSecondPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.loadingAnimation != null && view.couponLayout.getVisibility() == android.view.View.VISIBLE) {
			view.loadingAnimation.start();
		}
	}
}
