/*
 * Shows one coupon's details and lets the user claim it, share it, or reload it. launch,
 * launchById and launchFromUri put a coupon, city, title and display type (or a data URI) into the
 * intent; onCreate binds the views, reads those extras and calls loadDetail, which runs
 * CouponDetailTask with an id taken either from the coupon object or from the URI. showCoupon
 * fills the screen from the loaded coupon, and showReload reveals the reload button instead.
 * claimCoupon either sends the user to login or runs CouponFetchTask, whose outcome comes back
 * through onGetCouponResult. updateActionButton derives the claim button's state from the business
 * count, the remaining count and login state, and is called after each of these steps.
 * scheduleRefresh posts CouponCountdownRunnable on handler, onStop removes it, and onResume
 * refreshes the button only when nothing is scheduled.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.LoginActivity;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.CouponDetail;
import com.lordatec.flynavi.model.PictureInfo;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.CouponProvider;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.provider.WeChatShare;
import com.lordatec.flynavi.view.widget.ImageViewPagerLayout;
import com.lordatec.flynavi.view.widget.menu.MenuController;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情界面
 *
 */
public class CouponDetailActivity extends AbsActivity {

    private TextView servicePhoneTextView;
    private TextView couponNameTextView;
    private TextView couponDescTextView;
    private ViewGroup businessCountLayout;
    private TextView couponViewCountTextView;
    MenuController shareMenu;
    /**
     * Starts as the coupon parceled into the intent (null when opened from a URI) and is replaced
     * by the fully loaded coupon in showCoupon.
     */
    Coupon coupon = null;
    private TextView couponTypeName;
    private TextView couponValidTimeTextView;
    private TextView couponNowPriceTextView;
    private TextView couponPriceTextView;
    private WebView couponWebView;
    private NavigationHelper accountStore;
    private ViewGroup shareToFriendsLayout;
    private TextView businessCountDetailTextView;
    private TextView reGetCouponTextView;
    private View businessSplitView;
    /**
     * 0 shows the business count row in showCoupon; any other value hides that row and its
     * divider.
     */
    private int activityType;
    /**
     * Non-null when the screen was opened with a data URI; finish then opens HomeActivity.
     */
    Uri dataUri = null;
    /**
     * Kept so loadDetail can avoid starting a second request while one is still running.
     */
    private CouponDetailTask listTask = null;
    private LinearLayout servicePhoneLayout;
    /**
     * Non-null only while a countdown is posted on handler; onResume uses this to decide whether
     * to refresh the button itself.
     */
    CouponCountdownRunnable refreshTask = null;
    private View reloadImageButton;
    private ImageViewPagerLayout viewPagerLayout = null;
    Context context = null;
    CouponProvider couponProvider;
    private com.android.volley.toolbox.ImageLoader.ImageContainer imageContainer;
    private WeChatShare couponStore;
    Handler handler = null;
    private View couponDetailView = null;
    private String title = null;
    private com.android.volley.toolbox.ImageLoader.ImageCache imageCache;
    /**
     * Integer.MIN_VALUE marks "no city known"; showCoupon uses it to pick which toast to show when
     * the coupon has no businesses.
     */
    int cityId = Integer.MIN_VALUE;
    Button actionButton = null;

    public static void launch(Context context, Coupon coupon, int cityId, CouponDetailType type,
            String title) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // The coupon is read back in onCreate with getParcelableExtra under the same key.
        intent.putExtra("key_value", coupon);
        intent.putExtra("key_city_id", cityId);
        intent.putExtra("key_title", title);
        intent.putExtra(CouponDetailType.getExtraKey(), type.getValue());
        context.startActivity(intent);
    }

    public static void launchById(Context context, String couponId,
            int cityId, CouponDetailType type) {
        // Only the id is set; title is null, so onCreate falls back to the default header, and
        // loadDetail fetches the rest by id.
        Coupon coupon = new Coupon();
        coupon.setCouponId(couponId);
        launch(context, coupon, cityId, type, null);
    }

    void recordCouponAction(String action) {
        // Uses the context field, which is assigned in onCreate.
        UserAction.getInstance(this).getUserAction().uaCoupon(context, action);
    }

    // 打开短信编辑界面并预填分享内容
    void sendSmsContent(String content) {
        // Only the body extra and the type are put in the intent; no recipient is set.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
    }

    @Override
    protected final void releaseResources() {

    }

    public final void onGetCouponResult(CouponReceiveResponse result) {
        // A null response is ignored completely, and the button is not refreshed.
        if (result != null) {
            int lave = result.getCouponCount();
            // The remaining count from the response is stored before success is checked, so a
            // failed claim still updates it.
            coupon.setLaveNum(lave);
            if (result.isSuccess()) {
                String notifyText = result.getMessage(); // 获取成功的提示
                if (StringUtils.isBlank(notifyText)) {
                    // 如果返回的提示语为空，就使用客户端默认的提示语句
                    notifyText = CouponDetailActivity.buildNotifyText(this,
                            coupon);
                }
                View diaView = LayoutInflater.from(this).inflate(R.layout.dialog_get_coupon_result, null);
                TextView textView = (TextView) diaView.findViewById(R.id.resultTextView);
                textView.setText(notifyText);
                MessageDialog.newWithView(this, diaView, null,
                        new CouponDetailDialogListener(this))
                        .setTitleText(getString(R.string.coupon_get_success)).show();
            } else {
                // On failure only a toast is shown, using the error string resource the response
                // supplies.
                ToastUtils.showToast(context, result.getErrorMessageRes());
            }
            updateActionButton();
        }
    }

    public static String buildNotifyText(Context context, Coupon coupon) {
        // The format arguments go in this order: cpPrice first, then name.
        return context.getString(R.string.coupon_def_notify, coupon.getCpPrice(), coupon.getName());
    }

    /**
     * Requires the loaded coupon to carry a CouponDetail; it is read without a null check.
     */
    public final void showCoupon(Coupon result) {
        coupon = result;
        reloadImageButton.setVisibility(View.GONE);
        CouponDetail couponDetail = coupon.getCouponDetail();
        coupon.setLaveNum(couponDetail.getLaveNum());
        couponTypeName.setText(coupon.getCouponsSubTypeName());
        couponNameTextView.setText(coupon.getName());
        couponDescTextView.setText(coupon.getIntro());
        // A price of 0 or less is shown as the "free" text; only a positive price is formatted.
        if (coupon.getPrice() > 0) {
            couponNowPriceTextView.setText(getString(R.string.coupon_price,
                    coupon.getPrice()));
        } else {
            couponNowPriceTextView.setText(R.string.coupon_price_free);
        }
        // The cpPrice line always shows; onCreate gave its paint a strike-through.
        couponPriceTextView.setText(getString(R.string.coupon_price,
                coupon.getCpPrice()));
        couponViewCountTextView.setText(getString(R.string.coupon_view_count,
                coupon.getViewCount()));
        String dateFormat = getString(R.string.global_date_format);
        String startString = DateUtils.format(couponDetail.getValidTime(), dateFormat);
        String endString = DateUtils.format(couponDetail.getInvalidTime(), dateFormat);
        couponValidTimeTextView.setText(getString(R.string.coupon_valid_time,
                startString, endString));
        boolean couponWebHasContent = !StringUtils.isBlank(couponDetail
                .getDetail());
        if (couponWebHasContent) {
            couponWebView.setVisibility(View.VISIBLE);
            // The HTML is loaded with a null base URL as UTF-8 text/html.
            couponWebView.loadDataWithBaseURL(null, couponDetail.getDetail(), "text/html", "utf-8",
                    null);
        } else {
            couponWebView.setVisibility(View.GONE);
        }
        List<PictureInfo> pictureInfoList = couponDetail.getPictureInfoList();
        boolean haspicture = pictureInfoList != null && !pictureInfoList.isEmpty();
        // Each picture contributes its middle-size URL; when the list is empty, the pager keeps
        // whatever items it already had.
        if (haspicture) {
            List<String> urls = new ArrayList<String>();
            for (PictureInfo info : pictureInfoList) {
                urls.add(info.getMiddleUrl());
            }
            viewPagerLayout.setItems(urls);
        }
        if (coupon.getBusinessCount() <= 0) {
            // With no businesses, the toast depends on whether a city was ever resolved: MIN_VALUE
            // gives the city-lookup error, and any real id gives "no coupon in this city".
            if (cityId == Integer.MIN_VALUE) {
                ToastUtils.showToast(context, R.string.coupon_get_city_coupon_error);
            } else {
                ToastUtils.showToast(context, R.string.city_no_coupon);
            }
        }
        if (activityType == 0) {
            businessCountDetailTextView.setText(getString(
                    R.string.coupon_business_count_detail, coupon.getBusinessCount()));
        } else {
            businessCountLayout.setVisibility(View.GONE);
            businessSplitView.setVisibility(View.GONE);
        }
        updateActionButton();
        // The content view is revealed only after every field has been filled.
        couponDetailView.setVisibility(View.VISIBLE);
    }

    protected final void saveCouponCache(Coupon coupon, int type) {

        // 从图片缓存取缩略图，取不到时使用默认分享图标
        Bitmap thumb = null;
        int picWidth = getResources().getDimensionPixelSize(
                R.dimen.coupon_list_pic_w);
        int picHeight = getResources().getDimensionPixelSize(
                R.dimen.coupon_list_pic_h);
        // 与 volley ImageLoader 的缓存键相同
        String picUrl = "#W" + picWidth + "#H" + picHeight + "#S" + android.widget.ImageView.ScaleType.CENTER_INSIDE.ordinal()
                + coupon.getPhotoUrl();
        thumb = imageCache.getBitmap(picUrl);
        // A cache miss falls back to the bundled share icon, so a thumbnail is always passed on.
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(getResources(),
                    R.drawable.global_share_icon);
        } else {
            thumb = Bitmap.createBitmap(thumb);
        }
        // Type 1 goes through shareWebpage; every other value goes through shareWebpageToTimeline.
        // Both use the URL that accountStore builds from the coupon id.
        if (type == 1) {
            couponStore.shareWebpage(coupon.getName(), getShareContent(1),
                    accountStore.buildCouponUrl(coupon.getCouponId()),
                    thumb);
        } else {
            couponStore.shareWebpageToTimeline(coupon.getName(), getShareContent(1),
                    accountStore.buildCouponUrl(coupon.getCouponId()),
                    thumb);
        }
    }

    /**
     * 获得分享的内容。
     *
     * @param shareType 分享类型
     * @return 分享数据
     */
    protected final String getShareContent(int shareType) {
        String shareContent = null;
        // Types 1 and 2 both use the detail's weixin text, type 3 uses the message text, and any
        // other type leaves it null, so the default is used; for example, shareType 5 always gives
        // the default text.
        switch (shareType) {
            case 1:
                shareContent = coupon.getCouponDetail().getWeixinContent();
                break;
            case 2:
                shareContent = coupon.getCouponDetail().getWeixinContent();
                break;
            case 3:
                shareContent = coupon.getCouponDetail().getMsgContent();
                break;
            default:
                break;
        }
        if (StringUtils.isBlank(shareContent)) {
            // 没有取到分享内容，就采用默认的分享内容
            shareContent = getString(R.string.coupon_def_share_content, coupon.getName(),
                    coupon.getIntro());
        }
        return shareContent;
    }

    public final void showReload() {
        reloadImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // When opened from a URI, HomeActivity is started before this screen closes.
        if (dataUri != null) {
            HomeActivity.start(this);
        }
        super.finish();
    }

    public final void claimCoupon() {
        AccountHelper helper = AccountHelper.getInstance(this);
        // Without an account, the user is sent to LoginActivity; onResume refreshes the button
        // when they return.
        if (!helper.hasAccount()) {
            LoginActivity.start(context, 1);
        } else {
            //用户行为统计 领取优惠券
            UserAction.getInstance(this).getUserAction().uaCoupon(context, "领取优惠券");

            // The current coupon is the task's only argument; its outcome reaches
            // onGetCouponResult.
            new CouponFetchTask(
                    this, this, getString(R.string.coupon_get_loading)).execute(coupon);
        }
    }

    protected final void scheduleRefresh() {
        // A remaining count of 0 or more posts the countdown at once; a negative count only
        // refreshes the button.
        if (coupon.getLaveNum() >= 0) {
            refreshTask = new CouponCountdownRunnable(this);
            handler.post(refreshTask);
        } else {
            updateActionButton();
        }
    }

    final void loadDetail() {
        // A new request starts only when none exists or the last one is no longer RUNNING; a
        // pending or finished task is replaced.
        boolean canSearch = listTask == null
                || listTask.getStatus() != AsyncTask.Status.RUNNING;
        if (canSearch) {
            listTask = new CouponDetailTask(this, this,
                    getString(R.string.coupon_list_loading));
            listTask.setDialogCancelable(true);
            // A coupon object, even one holding only an id from launchById, supplies the id;
            // without one, as after launchFromUri, the id comes from the intent's URI.
            if (coupon != null) {
                listTask.execute(new CouponObjectIdProvider(this));
            } else {
                listTask.execute(new UriCouponIdProvider(this));
            }
        }
    }

    final void updateActionButton() {
        // Nothing changes until a coupon exists. The first matching rule wins: no businesses, then
        // not logged in, then sold out, then claimable.
        if (coupon != null) {
            CouponDetail detail = coupon.getCouponDetail();
            // With no businesses the button is disabled whatever the login state or remaining
            // count.
            if (coupon.getBusinessCount() <= 0) {
                actionButton.setEnabled(false);
                actionButton.setText(R.string.coupon_num_get);
            } else if (!AccountHelper.getInstance(this).hasAccount()) {
                //当用户未登录时，如果优惠券已经领取完了，则显示优惠券己领。否则可以显示立即领取
                if (detail != null && detail.getLaveNum() <= 0) {
                    actionButton.setEnabled(false);
                    actionButton.setText(R.string.coupon_num_no_more);
                } else {
                    actionButton.setEnabled(true);
                    actionButton.setText(R.string.coupon_num_login);
                }
            } else if (detail != null && detail.getLaveNum() <= 0) {
                actionButton.setEnabled(false);
                actionButton.setText(R.string.coupon_num_no_more);
            } else {
                actionButton.setEnabled(true);
                actionButton.setText(R.string.coupon_num_get);
            }
            // Login state also decides whether the "claim again" link shows and how the service
            // phone row is aligned.
            if (AccountHelper.getInstance(this).hasAccount()) {
                //已登录显示重新领取
                servicePhoneLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                reGetCouponTextView.setVisibility(View.VISIBLE);
            } else {
                //未登录，显示客服电话
                servicePhoneLayout.setGravity(Gravity.LEFT);
                reGetCouponTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and handler are set first because the listeners, providers and scheduleRefresh
        // below all depend on them.
        context = this;
        handler = new Handler();
        setContentView(R.layout.layout_coupon_detail);
        viewPagerLayout = (ImageViewPagerLayout) findViewById(R.id.viewPagerLayout);
        reloadImageButton = findViewById(R.id.reloadImageButton);
        servicePhoneLayout = (LinearLayout) findViewById(R.id.servicePhoneLayout);
        couponValidTimeTextView = (TextView) findViewById(R.id.couponValidTimeTextView);
        couponNameTextView = (TextView) findViewById(R.id.couponNameTextView);
        couponNameTextView.getPaint().setFakeBoldText(true);
        couponDescTextView = (TextView) findViewById(R.id.couponDescTextView);
        couponNowPriceTextView = (TextView) findViewById(R.id.couponNowPriceTextView);
        couponNowPriceTextView.getPaint().setFakeBoldText(true);
        couponNowPriceTextView.getPaint()
                .setAntiAlias(true);
        couponPriceTextView = (TextView) findViewById(R.id.couponPriceTextView);
        // setFlags replaces every flag on the paint, which clears anti-aliasing, so setAntiAlias
        // is called again after each setFlags below.
        couponPriceTextView.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        couponPriceTextView.getPaint()
                .setAntiAlias(true);
        couponViewCountTextView = (TextView) findViewById(R.id.couponViewCountTextView);
        actionButton = (Button) findViewById(R.id.actionButton);
        couponWebView = (WebView) findViewById(R.id.couponDetailWebView);
        couponWebView.setBackgroundColor(Color.TRANSPARENT);
        couponDetailView = findViewById(R.id.detailContentView);
        shareToFriendsLayout = (ViewGroup) findViewById(R.id.shareToFriendsLayout);
        businessCountDetailTextView = (TextView) findViewById(R.id.businessCountDetailTextView);
        businessCountLayout = (ViewGroup) findViewById(R.id.businessCountLayout);
        businessSplitView = findViewById(R.id.businessCountSplitView);
        reGetCouponTextView = (TextView) findViewById(R.id.reGetCouponTextView);
        reGetCouponTextView
                .getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reGetCouponTextView
                .getPaint()
                .setAntiAlias(true);
        servicePhoneTextView = (TextView) findViewById(R.id.servicePhoneTextView);
        servicePhoneTextView
                .getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);
        servicePhoneTextView
                .getPaint()
                .setAntiAlias(true);
        couponTypeName = (TextView) findViewById(R.id.couponTypeName);
        shareMenu = new MenuController(context, R.menu.menu_share_coupon);
        // One listener object serves every clickable view here and tells them apart by the view it
        // receives.
        CouponDetailClickListener clickListener = new CouponDetailClickListener(this);
        actionButton.setOnClickListener(clickListener);
        reloadImageButton.setOnClickListener(clickListener);
        shareToFriendsLayout.setOnClickListener(clickListener);
        businessCountLayout.setOnClickListener(clickListener);
        businessCountLayout.setOnClickListener(clickListener);
        reGetCouponTextView.setOnClickListener(clickListener);
        servicePhoneTextView.setOnClickListener(clickListener);
        shareMenu.setOnMenuItemClickListener(new CouponShareMenuListener(this));
        title = getIntent().getStringExtra("key_title");
        if (StringUtils.isBlank(title)) {
            title = getString(R.string.coupon_detail_header);
        }
        // Assumes the application object is RTApplication; the cast fails otherwise.
        imageCache = ((RTApplication) getApplicationContext())
                .getImageCache();
        couponStore = new WeChatShare(context);
        accountStore = new NavigationHelper(context);
        couponProvider = new CouponProvider(context);
        coupon = getIntent()
                .getParcelableExtra("key_value");

        String titleText = title;
        TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(titleText);
        activityType = getIntent().getIntExtra("key_type_coupon_detail_activity",
                CouponDetailType.Normal.getValue());
        Area area = AreaTracker.getInstance(context).getArea();
        if (area != null) {
            // A city code that cannot be parsed keeps the current value, so cityId stays MIN_VALUE
            // when there is no usable area.
            cityId = StringUtils.parseIntOrDefault(area.getCityCode(), cityId);
        }
        // The intent value wins when present: launch always puts key_city_id, for example 5, which
        // replaces an area code of 21, while launchFromUri puts none, so the area value stays.
        cityId = getIntent().getIntExtra("key_city_id", cityId);
        // Set only when the screen was opened through launchFromUri; finish reads it.
        dataUri = getIntent().getData();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no countdown is scheduled, the button is refreshed here, for example to reflect a
        // login done since the last check.
        if (refreshTask == null) {
            updateActionButton();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshTask != null) {
            // The pending countdown is removed and the field cleared, so onResume refreshes the
            // button and a later scheduleRefresh can post a new one.
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    public static void launchFromUri(Context context, Uri uri) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // Only the URI and the Normal type are sent; with no coupon extra, loadDetail takes the id
        // from this URI.
        intent.setData(uri);
        intent.putExtra(CouponDetailType.getExtraKey(), CouponDetailType.Normal.getValue());

        context.startActivity(intent);
    }
}
