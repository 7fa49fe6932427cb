/*
 * Horizontal pager that lays its children side by side and lets the user drag between them,
 * settling on whole pages. onTouchEvent moves the content with the finger. On release it picks the
 * previous or next page from the fling velocity, or else the nearest page from the scroll offset.
 * scrollToPage animates there with a Scroller, which computeScroll advances frame by frame. An
 * optional CountdownCallback gets onStart whenever an animated page change begins, and onFinish
 * the first time the user drags forward on the last page.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class TutorialGestureScroller extends ViewGroup {

	private VelocityTracker velocityTracker = null;
	private Scroller scroller = null;
	private int currentPage = 0;
	private float lastTouchX = 0;
	/**
	 * Set when onFinish fires and never cleared, so the callback runs at most once per instance.
	 */
	private boolean reachedEnd = false;
	private CountdownCallback scrollListener = null;

	private void scrollToPage(int page){
		// Clamped to the valid range, so page 5 with 3 children becomes 2, and -1 becomes 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		// When the view is already at the target offset, nothing happens and onStart is not
		// called.
		if(this.getScrollX() != (this.getWidth() * page)){
			int delta = this.getWidth() * page - this.getScrollX();
			// The duration is twice the distance in milliseconds, so a 720 px move animates for
			// 1440 ms.
			scroller.startScroll(this.getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			currentPage = page;
			invalidate();
			if(scrollListener != null){
				scrollListener.onStart();
			}
		}
	}
	
	public TutorialGestureScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scroller = new Scroller(context);
	}
	
	public TutorialGestureScroller(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		scroller = new Scroller(context);
	}
	
	public final void setScrollListener(CountdownCallback listener) {
		this.scrollListener = listener;
	}

	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Keeps requesting frames until the Scroller reports that the animation has finished.
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed only when the layout changes, left to right at their measured
		// widths; GONE children take no space.
		if(changed){
			int childCount = getChildCount(), left = 0;
			for(int i = 0; i != childCount; i++){
				View child = getChildAt(i);
				if(child.getVisibility() != View.GONE){
					int childWidth = child.getMeasuredWidth();
					child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
					left += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int clientWidth = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		for(int i = 0; i != childCount; i++){
			View child = getChildAt(i);
			// Each child gets this view's own specs, so with an exact width every child is one
			// page wide, which matches the width times page offsets used by scrollToPage.
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-aligns the scroll offset to the current page whenever the view is measured again.
		scrollTo(currentPage * clientWidth, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		switch(action){
			case MotionEvent.ACTION_DOWN:{
				if(velocityTracker == null){
					// The tracker is created only on a down event when none exists, and it is
					// recycled on release.
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
				}
				
				// A touch during the settle animation stops it in place, so the drag continues
				// from there.
				if(!scroller.isFinished()){
					scroller.abortAnimation();
				}
				lastTouchX = x;
				break;
			}
			case MotionEvent.ACTION_MOVE:{
				// A positive delta means the finger moved left, towards the next page.
				int delta = (int) (lastTouchX - x);
				if(currentPage == getChildCount() - 1 && delta > 0 && !reachedEnd){
					if(scrollListener != null){
						reachedEnd = true;
						scrollListener.onFinish();
					}
				}
				
				
				// Drags past the first page's left edge or the last page's right edge are ignored.
				// lastTouchX is not updated then, so the next move is measured from the last
				// accepted point.
				boolean needScrolled = ((getScrollX() <= 0) && (delta < 0)) || ((getScrollX() >= (getChildCount() - 1) * getWidth()) && (delta > 0));
				if(!needScrolled){
					if(velocityTracker != null){
						velocityTracker.addMovement(event);
					}
					lastTouchX = x;
					scrollBy(delta, 0);
				}
				break;
			}
			case MotionEvent.ACTION_UP:{
				int velocity = 0;
				if(velocityTracker != null){
					velocityTracker.addMovement(event);
					// A unit of 1000 gives pixels per second, which the 600 threshold below
					// compares against.
					velocityTracker.computeCurrentVelocity(1000);
					velocity = (int) velocityTracker.getXVelocity();
				}
				
				// A positive velocity is a rightward fling, which goes back one page; a negative
				// velocity goes forward.
				if(velocity > 600 && currentPage > 0){
					scrollToPage(currentPage - 1);
				}else if(velocity < -600 && currentPage < (getChildCount() - 1)){
					scrollToPage(currentPage + 1);
				}else{
					int clientWidth = getWidth();
					// Rounds to the nearest page: with width 720 and scrollX 400, (400 + 360) /
					// 720 gives page 1.
					int page = (getScrollX() + clientWidth / 2) / clientWidth;
					scrollToPage(page);
				}
				
				if(velocityTracker != null){
					velocityTracker.recycle();
					velocityTracker = null;
				}
				
				break;
			}
		}
		// Consumes every event so the later move and up events arrive here.
		return true;
	}

}
