package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 地图页底部的面板: 换上的内容以高度动画展开, 隐藏时收起后移除内容
 */
public class BottomAnimationView extends FrameLayout {
	/** 动画中的当前高度 */
	Integer currentHeight = 0;
	ValueAnimator showAnimator = null;
	ValueAnimator hideAnimator = null;

	public BottomAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 显示指定内容 */
	public void show(View view) {
		if (view == null || getCurrentView() == view) {
			return;
		}
		cancelAnimations();
		int from = getHeight();
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		removeAllViews();
		addView(view);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int to;
		if (lp != null && lp.height > 0) {
			to = lp.height;
		} else {
			view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), getWidth() > 0 ? MeasureSpec.EXACTLY
					: MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			to = view.getMeasuredHeight();
		}
		setVisibility(VISIBLE);
		showAnimator = animateHeight(from, to);
	}

	/** 收起并移除内容 */
	public final void hide() {
		if (getChildCount() == 0) {
			return;
		}
		cancelAnimations();
		hideAnimator = animateHeight(getHeight(), 0);
	}

	/** 当前显示的内容, 没有时为 null */
	public final View getCurrentView() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	/** 面板当前占用的高度 */
	public final int getContentHeight() {
		return getHeight();
	}

	private ValueAnimator animateHeight(int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(250);
		animator.addUpdateListener(new BottomHeightUpdateListener(this));
		animator.addListener(new BottomAnimatorListener(this));
		animator.start();
		return animator;
	}

	private void cancelAnimations() {
		if (showAnimator != null) {
			showAnimator.cancel();
		}
		if (hideAnimator != null) {
			hideAnimator.cancel();
		}
	}

	/** 设置面板高度, -2 为自适应内容 */
	static void setPanelHeight(BottomAnimationView view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	/** 动画结束后内容按最终大小重新布局 */
	static void relayoutContent(View content) {
		content.requestLayout();
	}
}
