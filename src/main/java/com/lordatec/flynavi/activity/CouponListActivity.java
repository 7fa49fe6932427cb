/*
 * Shows a paged list of coupons and opens the detail screen for a chosen one. onCreate reads the
 * list type, search value and city from the intent, sets up the list and starts page 0; reload
 * starts page 0 again, and loadMore asks for the page after pageIndex. Each page goes through
 * CouponListLoadTask, and onPageLoaded either replaces or extends the adapter's list, shows
 * errors, or reveals the reload button. pageIndex moves forward only when a page arrives with
 * items, so an empty or failed page is asked for again on the next load.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.view.refreshView.RefreshList;
import com.lordatec.flynavi.view.refreshView.RefreshView;

import java.util.List;

public class CouponListActivity extends AbsActivity {

    private int listType;
    private RefreshView refreshView = null;
    //优惠券列表
    RefreshList couponList = null;
    private CouponListAdapter couponAdapter = null;
    private ImageButton reloadButton = null;
    String searchValue = null;
    /**
     * Stays -1 until the first non-empty page arrives, so loadMore before then requests page 0.
     */
    int pageIndex = -1;
    int cityId = 0;
    private CouponListLoadTask loadTask = null;

    private void loadPage(int pageIndex) {
        // Each call replaces loadTask without checking whether an earlier task is still running.
        loadTask = new CouponListLoadTask(this);
        loadTask.execute(pageIndex, listType);
    }

    public static void launch(Context context, String headerTitle,
                               String searchValue, int cityId, CouponDetailType type) {
        Intent intent = new Intent(context, CouponListActivity.class);
        // The list type is always 0 through this entry point; the city goes under "key_city".
        intent.putExtra("key_type", 0);
        intent.putExtra("key_title", headerTitle);
        intent.putExtra("key_value", searchValue);
        intent.putExtra("key_city", cityId);
        intent.putExtra(CouponDetailType.getExtraKey(), type.getValue());
        context.startActivity(intent);
    }

    void loadMore() {
        // For example, with pages 0 to 2 loaded (pageIndex 2) this requests page 3.
        loadPage(pageIndex + 1);
    }

    void openCouponDetail(Coupon coupon) {
        CouponDetailActivity.launch(this, coupon, cityId,
                CouponDetailType.fromValue(getIntent().getIntExtra(CouponDetailType.getExtraKey(), 0)), null);
    }

    void reload() {
        showLoading(getString(R.string.coupon_list_loading));
        loadPage(0);
    }

    @SuppressWarnings("unchecked")
    public final void onPageLoaded(int page, List list, String message) {
        // A non-null message means the load failed: it is shown as a toast, and the reload button
        // appears only when the first page failed, so rows already loaded stay.
        if (message != null) {
            ToastUtils.showToastText(this, message);
            if (page == 0) {
                reloadButton.setVisibility(View.VISIBLE);
            }
        } else {
            boolean hasMore = (list != null && !list.isEmpty());
            // Page 0 replaces the adapter's list and later pages append to it; only then does
            // pageIndex move to the loaded page.
            if (hasMore) {
                if (page == 0) {
                    couponAdapter.setList(list);
                } else {
                    couponAdapter.addList(list);
                }
                pageIndex = page;
            } else if (page == 0) {
                ToastUtils.showToast(this, R.string.global_please_wait);
                refreshView.setVisibility(View.GONE);
            }
            reloadButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_coupon_list);
        //优惠券列表数据初始化
        Intent intent = getIntent();
        listType = intent.getIntExtra("key_type", 0);
        searchValue = intent.getStringExtra("key_value");
        cityId = intent.getIntExtra("key_city", 0);
        refreshView = (RefreshView) findViewById(R.id.couponRefreshView);
        reloadButton = (ImageButton) findViewById(R.id.reloadImageButton);
        couponList = refreshView.getList();
        couponList.setDivider(getResources().getDrawable(R.color.black_transparent));
        int dividerH = (int) getResources().getDimension(R.dimen.list_divider_h);
        couponList.setDividerHeight(dividerH);
        // Only the footer is used, through the load-more listener set below.
        couponList.setHeaderEnabled(false);
        refreshView.setFooterReadyText(R.string.pull_ready_to_refresh);
        couponAdapter = new CouponListAdapter(this, this);
        couponList.setAdapter(couponAdapter);
        couponList.setOnLoadMoreListener(new CouponListRefreshListener(this));
        reloadButton.setOnClickListener(new CouponListClickListener(this));
        //优惠券列表标题信息
        String headerTitle = getIntent().getStringExtra("key_title");
        // Only a missing title falls back to the default; an empty string is shown as it is.
        if (headerTitle == null) {
            headerTitle = getString(R.string.coupon_default_header);
        }
        String titleText = headerTitle;
        TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(titleText);
        // The loading indicator is shown before the first request.
        showLoading(getString(R.string.coupon_list_loading));
        loadPage(0);
    }
}
