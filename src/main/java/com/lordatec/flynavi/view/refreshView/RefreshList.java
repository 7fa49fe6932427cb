/*
 * ListView that adds pull-down refresh and push-up load-more. It moves itself through its
 * FrameLayout margins while growing a RefreshHeader or RefreshFooter by the same amount.
 * onTouchEvent measures finger movement, sends it to pullHeader or pullFooter, and on release
 * either holds the panel open at its trigger height and fires the listener, or collapses it.
 * setHeader and setFooter must be called before any touch arrives, and the parent must give the
 * list FrameLayout.LayoutParams. Callers end each cycle with finishHeaderRefresh or
 * finishFooterRefresh.
 */
package com.lordatec.flynavi.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class RefreshList extends ListView {
    /**
     * Gesture lock. Once a move is claimed by the header (UP) or the footer (DOWN), later moves in
     * that gesture keep going there until release resets it to NONE.
     */
    private static final int SCROLL_TO_UP = 1;
    private static final int SCROLL_TO_DOWN = 0;
    private static final int SCROLL_TO_NONE = -1;

    private RefreshHeader header;
    private RefreshFooter footer;
    /**
     * Raw Y of the previous touch event; -1 marks that no gesture is under way.
     */
    private float startY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int scrollDirection = SCROLL_TO_NONE;
    private boolean footerEnabled = true;
    private boolean headerEnabled = true;

    public RefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds the halved drag to the header's laid-out height and clamps it at 0, then picks release
     * above the trigger and pull otherwise. Example: trigger 120, height 100 and distance 30 give
     * 130, so the state becomes release. While refreshing, the height is capped at the trigger
     * instead and the state is left alone.
     */
    private void pullHeader(float distance) {
        int height = (int) distance + header.getVisibleHeight();
        if (height < 0)
            height = 0;

        if (header.getState() == RefreshHeader.STATE_PULL_REFRESHING) {
            if (height > header.getTriggerHeight()) {
                height = header.getTriggerHeight();
            }
        } else {
            if (height > header.getTriggerHeight()) {
                header.setState(RefreshHeader.STATE_PULL_RELEASE_TO_REFRESH);
            } else {
                header.setState(RefreshHeader.STATE_PULL_PULL_TO_REFRESH);
            }
        }
        // Raising topMargin and lowering bottomMargin by the same amount moves the list down
        // without changing its height, which leaves room for the header.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = height;
        lp.bottomMargin = -height;
        setLayoutParams(lp);
        postInvalidate();
        header.setVisibleHeight(height);
    }

    /**
     * Mirror of pullHeader for the footer; the caller passes a positive distance when the finger
     * moves up.
     */
    private void pullFooter(float distance) {
        int height = (int) distance + footer.getVisibleHeight();
        if (height < 0)
            height = 0;

        if (footer.getState() == RefreshFooter.STATE_PUSH_REFRESHING) {
            if (height > footer.getTriggerHeight()) {
                height = footer.getTriggerHeight();
            }
        } else {
            if (height > footer.getTriggerHeight()) {
                footer.setState(RefreshFooter.STATE_PUSH_RELEASE_TO_REFRESH);
            } else {
                footer.setState(RefreshFooter.STATE_PUSH_PULL_TO_REFRESH);
            }
        }

        // Shifts the list up by the footer height, the reverse of the header case.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = -height;
        lp.bottomMargin = height;
        setLayoutParams(lp);
        footer.setVisibleHeight(height);
        postInvalidate();
    }

    /**
     * True only when the last item is the last visible row and its bottom lies inside the list. An
     * empty list has no child, so it returns false.
     */
    private boolean isAtBottom() {
        View lastChild = getChildAt(getChildCount() - 1);
        if (lastChild != null) {
            return lastChild.getBottom() <= getHeight() && getLastVisiblePosition() == getCount() - 1;
        } else {
            return false;
        }
    }

    /**
     * Call when the refresh work ends. It removes the margins, hides the header, returns it to
     * normal and stamps the time, which lets footer pulls work again.
     */
    public final void finishHeaderRefresh() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        setLayoutParams(lp);
        header.setVisibleHeight(0);
        header.setState(RefreshHeader.STATE_PULL_NORMAL);
        postInvalidate();
        header.updateLastTime();
    }

    public final void setFooter(RefreshFooter footer) {
        this.footer = footer;
    }

    public final void setHeader(RefreshHeader header) {
        this.header = header;
    }

    public final void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public final void setFooterEnabled(boolean enable) {
        this.footerEnabled = enable;
    }

    /**
     * Call when the load ends. It restores the margins, collapses the footer to normal and stamps
     * its time, which lets header pulls work again.
     */
    public final void finishFooterRefresh() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        setLayoutParams(lp);
        footer.setVisibleHeight(0);
        footer.setState(RefreshFooter.STATE_PUSH_NORMAL);
        postInvalidate();
        footer.updateLastTime();
    }

    public final void setHeaderEnabled(boolean enable) {
        this.headerEnabled = enable;
    }

    /**
     * Every path reaches super.onTouchEvent unless a move is consumed by a pull, so normal
     * scrolling runs whenever no panel takes the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a release has no baseline, so it becomes the baseline and gives a
        // zero delta.
        if (startY == -1f)
            startY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = ev.getRawY();
            }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Delta since the previous event, not since touch-down, because startY moves on
                // every event. A positive value means the finger moved down.
                float distance = ev.getRawY() - startY;
                startY = ev.getRawY();
                // Header handling is skipped once the gesture is locked to the footer, when the
                // header is disabled, or while the footer is loading.
                if (scrollDirection != SCROLL_TO_DOWN && headerEnabled && footer.getState() != RefreshFooter.STATE_PUSH_REFRESHING) {
                    if (header.getState() == RefreshHeader.STATE_PULL_REFRESHING) {
                        // While refreshing, an upward drag first shrinks the open header instead
                        // of scrolling the list.
                        if (distance < 0f && header.getVisibleHeight() > 0) {
                            pullHeader(distance / 2f);
                            return true;
                        }
                        View firstView = getChildAt(0);
                        // At the very top, or with no rows, a downward drag grows the header;
                        // pullHeader caps it at the trigger height.
                        if ((firstView == null ? true : getFirstVisiblePosition() == 0 && firstView.getTop() == 0) && distance > 0f) {
                            pullHeader(distance / 2f);
                            return true;
                        }
                    } else {
                        View firstView = getChildAt(0);
                        // Starts a header pull at the top or continues one that is already locked.
                        // Once locked, upward moves shrink the header rather than scroll the list.
                        if ((firstView == null ? true : getFirstVisiblePosition() == 0 && firstView.getTop() == 0) && distance > 0f
                                || scrollDirection == SCROLL_TO_UP) {
                            scrollDirection = SCROLL_TO_UP;
                            pullHeader(distance / 2f);
                            return true;
                        }
                    }
                }
                // Footer handling needs the footer enabled and the header not refreshing. The
                // distance is negated so an upward drag grows the footer.
                if (footerEnabled && header.getState() != RefreshHeader.STATE_PULL_REFRESHING) {
                    if (footer.getState() == RefreshFooter.STATE_PUSH_REFRESHING) {
                        // While loading, a downward drag shrinks the open footer and an upward
                        // drag at the bottom grows it.
                        if (distance > 0f && footer.getVisibleHeight() > 0 || isAtBottom() && distance < 0f) {
                            pullFooter(-distance / 2f);
                            return true;
                        }
                    } else if (isAtBottom() && distance < 0f || scrollDirection == SCROLL_TO_DOWN) {
                        scrollDirection = SCROLL_TO_DOWN;
                        pullFooter(-distance / 2f);
                        return true;
                    }
                }
            }
                break;
            default:
            // Runs on ACTION_UP and on every action other than DOWN and MOVE, such as cancel.
            // Nothing is settled while either panel is refreshing.
            case MotionEvent.ACTION_UP: {
                startY = -1f;
                if (footer.getState() != RefreshFooter.STATE_PUSH_REFRESHING
                        && header.getState() != RefreshHeader.STATE_PULL_REFRESHING) {
                    if (scrollDirection == SCROLL_TO_UP) {
                        // Released past the trigger: hold the header open at exactly the trigger
                        // height, enter refreshing and notify the listener once.
                        if (header.getState() == RefreshHeader.STATE_PULL_RELEASE_TO_REFRESH) {
                            header.setVisibleHeight(header.getTriggerHeight());
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                            lp.topMargin = header.getTriggerHeight();
                            lp.bottomMargin = -header.getTriggerHeight();
                            setLayoutParams(lp);
                            header.setState(RefreshHeader.STATE_PULL_REFRESHING);
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        } else {
                            // Released short of the trigger: collapse the header and return it to
                            // normal.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                            lp.topMargin = 0;
                            lp.bottomMargin = 0;
                            setLayoutParams(lp);
                            header.setVisibleHeight(0);
                            header.setState(RefreshHeader.STATE_PULL_NORMAL);
                            postInvalidate();
                        }
                    } else if (scrollDirection == SCROLL_TO_DOWN) {
                        // The footer follows the same release rules, calling onLoadMore instead.
                        if (footer.getState() == RefreshFooter.STATE_PUSH_RELEASE_TO_REFRESH) {
                            footer.setVisibleHeight(footer.getTriggerHeight());
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                            lp.topMargin = -footer.getTriggerHeight();
                            lp.bottomMargin = footer.getTriggerHeight();
                            setLayoutParams(lp);
                            footer.setState(RefreshFooter.STATE_PUSH_REFRESHING);
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        } else {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                            lp.topMargin = 0;
                            lp.bottomMargin = 0;
                            setLayoutParams(lp);
                            footer.setVisibleHeight(0);
                            footer.setState(RefreshFooter.STATE_PUSH_NORMAL);
                            postInvalidate();
                        }
                    }
                }
                // Always unlocks, so the next gesture may choose either panel.
                scrollDirection = SCROLL_TO_NONE;
            }
                break;
        }

        return super.onTouchEvent(ev);
    }
}
