/*
 * Keeps a TabHost and a ViewPager in step, with each tab backed by a fragment page. The
 * constructor registers this object as the tab listener, the pager adapter and the page listener.
 * Tabs are added through addTab, which records the page info and the tab in the same order, so tab
 * index and page index match. A change on either side then moves the other.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

final class TabPagerAdapter extends FragmentPagerAdapter implements
        TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    /**
     * Page infos in tab order; an index here is both the tab index and the page position.
     */
    private final ArrayList tabInfos = new ArrayList();

    public TabPagerAdapter(FragmentActivity rootActivity, TabHost tabHost,
            ViewPager viewPager) {
        super(rootActivity.getSupportFragmentManager());
        this.context = rootActivity;
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    public final void addTab(final TabHost.TabSpec tabSpec, final Class clazz,
            final Bundle args) {
        tabSpec.setContent(new TabContentFactory(this.context));
        String tabTag = tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(clazz, args);
        this.tabInfos.add(tabInfo);
        this.tabHost.addTab(tabSpec);
        // Tells the pager the count grew so it can show the new page.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.tabInfos.size();
    }

    @Override
    public final Fragment getItem(int position) {
        TabInfo tabInfo = (TabInfo) this.tabInfos.get(position);
        // Builds the fragment from the stored class name and arguments whenever the pager asks for
        // this position.
        return Fragment.instantiate(this.context, tabInfo.clazz.getName(),
                tabInfo.args);
    }

    @Override
    public final void onTabChanged(String tabId) {
        // Example: selecting the third tab gives position 2, and the pager moves to page 2.
        int position = this.tabHost.getCurrentTab();
        this.viewPager.setCurrentItem(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TabWidget widget = this.tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        // Block descendant focus while switching so the tab widget doesn't take focus.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
