/*
 * Adds pull-to-refresh and load-more gestures to a ListView. A header inflated in the constructor
 * is hidden by a negative top padding equal to its measured height. onTouchEvent tracks a drag
 * while the header row is the first visible item and drives setState through four states: 1
 * hidden, 2 pulling, 3 past the threshold, 4 refreshing. In states 2 and 3 the header is pulled
 * down by a third of the finger's travel. Releasing in state 3 calls the refresh callback, and an
 * upward swipe at the bottom of the list can call the load-more callback. onScroll keeps
 * firstVisibleItem and atBottom current for these checks and forwards scroll events to the
 * listener given to setOnScrollListener.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.ViewUtils;

public class LoadDataListView extends ListView implements AbsListView.OnScrollListener {

  /**
   * 当前状态 回弹中
   */
  private int state = 1;

  /**
   * 指示器翻转 【向上、向下】
   */
  protected boolean flipped = false;

  /**
   * 是否在列表底部
   */
  private boolean atBottom = false;

  /**
   * 是否启用刷新功能
   */
  private boolean refreshEnabled = false;

  /**
   * 是否启用加载更多功能
   */
  private boolean loadMoreEnabled = false;

  /**
   * 是否加载更多中
   */
  private boolean loadingMore = false;

  /**
   * 最后一次位置
   */
  private int lastY = 0;
  /**
   * 松手后位置
   */
  private int upY = 0;
  /**
   * 开始滑动位置
   */
  private int downY;
  /**
   * 刷新阀值
   */
  private int pullThreshold = 0;

  /**
   * 是否拖动中
   */
  private boolean pulling;

  //要绑定的刷新查询监听
  private ActionCallback refreshListener;

  //要绑定的加载更多监听
  private ActionCallback loadMoreListener;

  //要绑定的滑动监听的监听
  private OnScrollListener userScrollListener;

  //箭头动画 向上翻转
  private Animation rotateUpAnim;

  //箭头动画 向下翻转
  private Animation rotateDownAnim;

  //刷新头布局
  private LinearLayout headerView;

  //箭头
  private ImageView arrowView;

  //刷新状态
  private TextView stateView;

  //上次更新时间
  private TextView lastUpdateView;

  //进度动画
  private ProgressBar progressView;

  //首个可见的
  private int firstVisibleItem;

  //刷新头布局高度
  private int headerHeight;

  public LoadDataListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadDataListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    //记录滑动状态
    super.setOnScrollListener(this);

    //滑动阀值
    pullThreshold = ViewUtils.dpToPx(getContext(), 70.0F);

    //箭头动画 向上翻转
    rotateUpAnim = createRotateAnimation(0.0f, -180.0f);

    //箭头动画 向下翻转
    rotateDownAnim = createRotateAnimation(-180.0f, 0.0f);

    //头布局
    this.headerView =
        (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_load_list_top, null);

    //箭头
    arrowView = (ImageView) this.headerView.findViewById(R.id.ivVLoadListArrow);

    //更新状态
    this.stateView = (TextView) this.headerView.findViewById(R.id.ivVLoadListState);

    //上次更新时间
    lastUpdateView = (TextView) this.headerView.findViewById(R.id.ivVLoadListLast);

    //进度动画
    progressView = (ProgressBar) this.headerView.findViewById(R.id.pbVLoadList);

    //加载头布局
    super.addHeaderView(headerView, null, false);

    //计算高度
    View header = headerView;
    // The header is measured by hand right after inflation, before any layout pass, so its height
    // is known while it is still off screen. Without LayoutParams it falls back to match-parent
    // width and wrap-content height.
    ViewGroup.LayoutParams lp = header.getLayoutParams();
    if (lp == null) {
      lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // With a parent spec of 0 the width spec follows lp.width. A positive lp.height is measured
    // exactly; wrap or match is measured unconstrained, so the header reports its natural height.
    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
    int lpHeight = lp.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
    } else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    header.measure(childWidthSpec, childHeightSpec);

    //头部布局高度
    headerHeight = headerView.getMeasuredHeight();

    //隐藏
    headerView.setPadding(0, headerHeight * -1, 0, 0);
    // The padding set just above is minus the measured height, which slides the whole header above
    // the list's top edge; setState(1) restores this same padding.
    headerView.invalidate();
  }

  /**
   * Builds a 250 ms linear rotation about the view's centre. fillAfter keeps the arrow at its end
   * angle, so after the up animation it stays at -180 degrees until the down animation or
   * clearAnimation resets it.
   */
  private static Animation createRotateAnimation(float from, float to) {
    Animation rotate = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setDuration(250);
    rotate.setFillAfter(true);
    return rotate;
  }

  /**
   * Stores the new state and updates the header for it. Values outside 1 to 4 change only the
   * field.
   */
  private void setState(int newState) {

    //切换状态
    state = newState;

    switch (state) {
      case 1:
        //隐藏
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        //进度动画
        progressView.setVisibility(View.GONE);
        //箭头
        arrowView.setVisibility(View.VISIBLE);
        arrowView.clearAnimation();
        arrowView.setImageResource(R.drawable.load_list_view_top_arrow);
        break;
      case 2:
        //更新状态
        this.stateView.setText(R.string.pull_to_refresh);
        //进度动画
        progressView.setVisibility(View.GONE);
        //箭头
        arrowView.setVisibility(View.VISIBLE);
        //清除状态
        arrowView.clearAnimation();
        //向下翻转
        if (flipped) {
          // The down rotation plays only when the arrow was turned up in state 3, which
          // onTouchEvent marks by setting flipped before entering that state; a plain 1-to-2 step
          // leaves the arrow unrotated.
          flipped = false;
          //清除原来的动画，防止连续动画
          arrowView.clearAnimation();
          //播放动画
          arrowView.startAnimation(rotateDownAnim);
        }

        break;
      case 3:
        //更新状态
        this.stateView.setText(R.string.release_to_refresh);
        //进度动画
        progressView.setVisibility(View.GONE);
        //箭头
        arrowView.setVisibility(View.VISIBLE);

        //清除状态
        arrowView.clearAnimation();
        //播放动画
        arrowView.startAnimation(rotateUpAnim);
        break;
      case 4:
        //显示
        headerView.setPadding(0, 0, 0, 0);
        //更新状态
        this.stateView.setText(R.string.refreshing);
        //进度动画
        progressView.setVisibility(View.VISIBLE);
        //箭头
        arrowView.setVisibility(View.GONE);
        //清除状态
        arrowView.clearAnimation();
        break;
    }
  }

  /**
   * State 4 is left only through this method, and onTouchEvent ignores drags while in state 4, so
   * the header keeps showing the refreshing state until this is called.
   */
  public final void resetHeader() {
    setState(1);
  }

  /**
   * 绑定刷新查询监听
   */
  public final void setOnRefreshListener(ActionCallback listener) {
    refreshListener = listener;
    // Pull handling depends on this flag: until a listener is set, onTouchEvent passes every event
    // straight to ListView.
    refreshEnabled = true;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int count, int total) {

    // Stored for onTouchEvent, where a pull can start only while position 0, the header row, is
    // the first visible item.
    this.firstVisibleItem = firstVisibleItem;

    //判断是否在列表底部
    if (firstVisibleItem + count == total) {
      // True when the last visible position is the last one in the list, e.g. first 10, count 5,
      // total 15; total includes the header row.
      atBottom = true;
    } else {
      atBottom = false;
    }

    // The list registered itself as its own scroll listener in the constructor, so an outside
    // listener is called from here instead.
    if (userScrollListener != null) {
      userScrollListener.onScroll(view, firstVisibleItem, count, total);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (userScrollListener != null) {
      userScrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (!refreshEnabled) {
      return super.onTouchEvent(event);
    }

    switch (event.getAction()) {

      //按下
      case MotionEvent.ACTION_DOWN:

        //初始化下滑位置
        if (firstVisibleItem == 0 && !pulling) {
          // downY is the origin for every later drag distance in this gesture.
          pulling = true;
          downY = (int) event.getY();
        }

        //记录最后位置
        lastY = (int) event.getY();
        break;

      //弹起
      case MotionEvent.ACTION_UP:

        // Release ends a pull: state 2 snaps back to hidden, and state 3 enters refreshing and
        // fires the refresh callback.
        if (state != 4) {
          //放手后 回弹
          if (state == 2) {
            setState(1);
            //放手 刷新
          } else if (state == 3) {
            setState(4);
            if (refreshListener != null) {
              refreshListener.onTriggered();
            }
          }
        }

        //记录松手位置
        upY = (int) event.getY();

        if (loadMoreEnabled) {
          // lastY is set only on ACTION_DOWN, so this measures the upward travel of the whole
          // swipe, e.g. down at 600 and up at 300 gives 300, which passes a 210 px threshold. The
          // list must also be at its bottom, idle in state 1 and not already loading.
          if (lastY - upY > pullThreshold && atBottom && state == 1 && !loadingMore) {
            if (loadMoreListener != null) {
              loadingMore = true;
              loadMoreListener.onTriggered();
            }
          }
        }

        // Clearing pulling here makes the next gesture record a fresh downY.
        pulling = false;
        flipped = false;
        break;

      //移动
      case MotionEvent.ACTION_MOVE:

        //当前滑动位置
        int y = (int) event.getY();

        //初始化下滑位置
        if (firstVisibleItem == 0 && !pulling) {
          // A pull can also start mid-gesture, once the list scrolls back to the header; downY is
          // then the current position, so the drag distance starts at zero.
          pulling = true;
          downY = y;
        }

        if (state != 4 && pulling) {

          // Drag distance is y - downY and the header follows a third of it, so reaching state 3
          // needs three header heights, e.g. 180 px for a 60 px header.
          if (state == 1) {
            if (y - downY > 0) {
              //准备刷新
              setState(2);
            }
          }

          //下拉中
          else if (state == 2) {
            // setSelection(0) keeps the list pinned at its top while the header is being pulled.
            setSelection(0);

            //如果超过界线 切换回放手刷新
            if ((y - downY) / 3 >= headerHeight) {
              flipped = true;

              //准放开刷新
              setState(3);
            } else if (y - downY <= 0) {
              setState(1);
            }
          } else if (state == 3) {
            setSelection(0);

            // Dropping back below the threshold returns to state 2, which plays the down rotation
            // because flipped was set on entering state 3. A drag back to or above downY leaves
            // state 3 unchanged.
            if ((y - downY) / 3 < headerHeight && y - downY > 0) {
              setState(2);
            }
          }

          // A top padding of distance/3 - headerHeight reveals the header in step with the finger:
          // a 60 px header dragged 90 px gets -30, half shown.
          if (state == 2) {
            //头布局跟随下拉
            headerView.setPadding(0, -1 * headerHeight + (y - downY) / 3, 0, 0);
          } else if (state == 3) {
            //头布局跟随下拉
            headerView.setPadding(0, (y - downY) / 3 - headerHeight, 0, 0);
          }
        }
        break;
    }

    // Every event still reaches ListView, so normal scrolling carries on alongside the pull.
    return super.onTouchEvent(event);
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // Each time an adapter is set, the last-update label is stamped with the current time
    // formatted by DateUtils.formatTime.
    if (lastUpdateView != null) {
      String start =
          getContext().getString(R.string.update_time, DateUtils.formatTime(System.currentTimeMillis()));
      lastUpdateView.setText(start);
    }
  }

  @Override
  public void setOnScrollListener(OnScrollListener l) {
    // Overrides rather than forwards to super, so the list stays its own scroll listener and the
    // given listener receives events from onScroll and onScrollStateChanged.
    userScrollListener = l;
  }
}
