/*
 * Pager adapter for the main screen's top area. It shows one fixed first page and, while recommend
 * info is set, a second page that shows that info.
 */
package com.lordatec.flynavi.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordatec.flynavi.model.RecommendInfo;
import com.lordatec.flynavi.view.widget.MainTopFirstPageView;
import com.lordatec.flynavi.view.widget.MainTopSecondPageView;

public class MainTopPagerAdapter extends PagerAdapter {

  private Context context = null;

  private int pageCount = 1;

  private RecommendInfo recommendInfo = null;

  public MainTopPagerAdapter(Context context) {
    this.context = context;
  }

  public final void setRecommendInfo(RecommendInfo info) {
    if (info != null) {
      recommendInfo = info;
      // A non-null info gives 2 pages and null gives 1; notifyDataSetChanged makes the pager read
      // getCount again.
      pageCount = 2;
    } else {
      recommendInfo = null;
      pageCount = 1;
    }
    notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    FrameLayout page;
    // Position 0 is always the first page; any other position builds the recommend page from the
    // info held at that moment.
    if (position == 0) {
      page = new MainTopFirstPageView(context);
    } else {
      MainTopSecondPageView pageView = new MainTopSecondPageView(context);
      pageView.showRecommend(recommendInfo);
      page = pageView;
    }
    container.addView(page);
    return page;
  }

  @Override
  public boolean isViewFromObject(View v, Object o) {
    // Pages act as their own keys, because instantiateItem returns the view it added.
    return v == o;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  @Override
  public int getCount() {
    return pageCount;
  }

}
