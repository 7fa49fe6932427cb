/*
 * Screen for wiping four kinds of stored data: search keywords, navigation records, search history
 * and favorite POIs. onCreate inflates the layout, sets the title, creates the keyword provider
 * and gives all four rows one shared click listener that holds this activity. confirmClean shows a
 * dialog that hands the given runnable to its confirm listener. Each clean method calls a provider
 * and shows a toast for success or failure.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.PoiStore;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.provider.SearchHistory;
import com.lordatec.flynavi.view.dialog.MessageDialog;

/**
 * 清楚历史数据 Activity
 * 
 */
public class CleanHistoryActivity extends AbsActivity {

    /** 抽象的搜索 关键字 */
    SearchHistory searchKeyHistoryProvider = null;

    /** 各个子布局 */
    private View searchKeyHistoryLayout = null;
    private View naviRecordsLayout = null;
    private View searchHistoryLayout = null;
    private View favoritePoiLayout = null;


    /**
     * 清楚历史数据 Activity
     */
    public static void start(Activity activity) {
        // The intent carries no extras, so the screen needs no input from the caller.
        Intent intent = new Intent(activity, CleanHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * clean搜索关键字记录
     */
    static void cleanSearchKeyHistory(CleanHistoryActivity activity) {
        // The provider is created in onCreate, so this must run after it; the boolean from
        // clearHistory picks the success or failed toast.
        if (activity.searchKeyHistoryProvider.clearHistory()) {
            ToastUtils.showToast(activity, R.string.more_clean_search_key_history_success);
        } else {
            ToastUtils.showToast(activity, R.string.more_clean_failed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_clean_history);
        // Created before the listeners are attached, so any click already finds the provider set.
        searchKeyHistoryProvider = new SearchHistory(this);


        String title = this.getString(R.string.more_clean_history);
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        searchKeyHistoryLayout = this.findViewById(R.id.cleanSearchKeyHistoryLayout);
        naviRecordsLayout = this.findViewById(R.id.cleanNaviRecordsLayout);
        searchHistoryLayout = this.findViewById(R.id.cleanSearchHistoryLayout);
        favoritePoiLayout = this.findViewById(R.id.cleanFavoritePoiLayout);

        // One listener instance serves all four rows and gets this activity as its reference.
        CleanHistoryClickListener clickListener = new CleanHistoryClickListener(this);
        searchKeyHistoryLayout.setOnClickListener(clickListener);
        naviRecordsLayout.setOnClickListener(clickListener);
        searchHistoryLayout.setOnClickListener(clickListener);
        favoritePoiLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final void releaseResources() {

    }

    /**
     * clean操作 先提示然后在进行clean
     * @param runnable 确定后回调执行
     */
    public final void confirmClean(final Runnable runnable) {
        // Both listeners get this activity, but only the confirm listener receives the runnable,
        // so the clean step is deferred until the user confirms.
        MessageDialog.newWithMessage(this, "清空了就不能恢复了哦，还要吗？", new CleanHistoryCancelListener(this), new CleanHistoryConfirmListener(this, runnable))
        .show();
    }

    /**
     * Clean导航的记录
     */
    public final void cleanNaviRecords() {
        // A new RouteFacade is made on each call, and clearRecords' boolean picks the toast.
        if (new RouteFacade(this).clearRecords()) {
            ToastUtils.showToast(this, R.string.more_clean_navi_record_success);
        } else {
            ToastUtils.showToast(this, R.string.more_clean_failed);
        }
    }

    /**
     * Clean收藏的poi
     */
    public final void cleanFavoritePoi() {
        // Unlike the other clean methods, nothing is checked here: the success toast follows
        // whenever resetFavorStore returns.
        new FavorProvider(this).resetFavorStore();
        ToastUtils.showToast(this, R.string.more_clean_favorite_poi_success);
    }

    /**
     * clean搜索记录
     */
    public final void cleanSearchHistory() {
        // A new PoiStore is made on each call, and clearAll's boolean picks the toast.
        if (new PoiStore(this).clearAll()) {
            ToastUtils.showToast(this, R.string.more_clean_search_history_success);
        } else {
            ToastUtils.showToast(this, R.string.more_clean_failed);
        }
    }
}
