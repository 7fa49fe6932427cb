/*
 * Builds the home screen. onCreate binds the views and attaches one shared click listener and a
 * page listener. It then queues up to three startup prompts (GPS off, no network, unfinished
 * route) in a DialogQueue, which onResume and the back key advance. updateFavorites fills four
 * carefree slots from stored favorites keyed by favorite type, and helper methods build dialogs,
 * plan a route to a POI, load recommendations for an area and log user actions. The push, traffic
 * and navigation-status listeners are registered in onCreate and removed in onDestroy, while the
 * upgrade receiver is registered in onResume and removed in onPause.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.upgrade.UpgradeManager;
import com.lordatec.flynavi.common.util.SoundEffectPlayer;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RecommendInfo;
import com.lordatec.flynavi.model.TimedItem;
import com.lordatec.flynavi.model.UpgradeInfo;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.provider.StateListener;
import com.lordatec.flynavi.provider.NaviStatusMonitor;
import com.lordatec.flynavi.provider.RecentRouteProvider;
import com.lordatec.flynavi.provider.SettingProvider;
import com.lordatec.flynavi.provider.TTSProvider;
import com.lordatec.flynavi.view.adapter.MainTopPagerAdapter;
import com.lordatec.flynavi.view.dialog.DialogQueue;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.dialog.RTPopupWindow;
import com.lordatec.flynavi.view.dialog.Showable;
import com.lordatec.flynavi.view.widget.PageIndexView;

import java.util.HashMap;
import java.util.List;

/**
 * @package com.lordatec.flynavi.activity
 * @project FlyNavi
 * @description 首页activity
 */
public class HomeActivity extends AbsActivity {

    /**
     * Self reference set in onCreate; onAreaChanged and logRecommend2Click pass it where a Context
     * is needed.
     */
    HomeActivity context = null;
    /**
     * Stores persistent flags read and written here: the last city name and the guide, tip and
     * first-use markers.
     */
    AppSettings settings = null;
    /**
     * Only its isNaviSound flag is read here, and that flag gates the city-change voice prompt in
     * onAreaChanged.
     */
    SettingProvider cityProvider = null;
    /**
     * Source of stored favorites for updateFavorites; it is a separate FavorProvider instance from
     * favoriteLimiter, which is only asked isFull.
     */
    private FavorProvider favoriteProvider = null;
    /**
     * main layout
     */
    RelativeLayout mainLayout;
    /**
     * 顶部viewPager
     */
    ViewPager topPager;
    /**
     * viewPager的adapter
     */
    MainTopPagerAdapter topPagerAdapter;
    /**
     * 位置标记view
     */
    PageIndexView pageIndexView;
    /**
     * 无忧出行-家
     */
    private RelativeLayout carefreeHomeLayout;
    /**
     * Each carefree slot pairs an "add" label with an address label, and updateFavorites sets the
     * visibility and text of both.
     */
    private TextView addHomeAddressText;
    private TextView homeAddressText;
    /**
     * 无忧出行-公司
     */
    private RelativeLayout carefreeWorkLayout;
    private TextView addWorkAddressText;
    private TextView workAddressText;
    /**
     * 无忧出行-地址1
     */
    private RelativeLayout carefree1Layout;
    private TextView addCarefree1AddressText;
    private TextView carefree1AddressText;
    /**
     * 无忧出行-地址2
     */
    private RelativeLayout carefree2Layout;
    private TextView addCarefree2AddressText;
    private TextView carefree2AddressText;
    /**
     * 搜索框按钮
     */
    private ImageButton searchButton;
    private FrameLayout aliasLayout;
    /**
     * 新消息红点
     */
    ImageView newMessageImage;
    /**
     * 登陆状态
     */
    private ToggleButton loginStateToggle;
    /**
     * carsone layout
     */
    RelativeLayout carsoneLayout;
    TextView carsoneText;
    /**
     * 推荐内容信息
     */
    RecommendInfo recommendInfo = null;
    /**
     * Volume icon; its clicks go to the shared HomeButtonClickListener.
     */
    private ImageView volumeImage;
    /**
     * 收藏的地址map
     */
    HashMap favorites = new HashMap();
    /**
     * 消息管理器
     */
    MessageManager messageProvider = null;
    /**
     * app收藏上限管理
     */
    FavorProvider favoriteLimiter = null;
    /**
     * 弹出对话框管理器
     */
    DialogQueue dialogManager = null;
    /**
     * 事件接收器
     */
    private HomeEventReceiver upgradeReceiver = null;
    /**
     * 本地广播管理器
     */
    private LocalBroadcastManager localBroadcastManager = null;

    /**
     * One listener instance is attached to all eight clickable views wired in onCreate.
     */
    private View.OnClickListener clickListener = new HomeButtonClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);
    /**
     * 接受推送标示广播
     */
    private BroadcastReceiver pushReadReceiver = new PushStatusReceiver(this);
    /**
     * 接受支持交管城市广播
     */
    private BroadcastReceiver trafficReceiver = new TrafficCitySupportReceiver(this);
    Handler handler = new HomeMessageHandler(this);
    int mode = 0;
    /**
     * Added to NaviStatusMonitor in onCreate and removed in onDestroy.
     */
    private StateListener stateListener = new HomeNaviStatusListener(this);

    /**
     * 启动HomeActivity
     *
     * @param parent 父Activity
     */
    public static void start(Activity parent) {
        // Plain explicit intent with no extras, so the isNotifycation flag reads false.
        parent.startActivity(new Intent(parent, HomeActivity.class));
    }

    /**
     * Opens the carefree editor for the given slot type only while favoriteLimiter reports room;
     * otherwise it shows the favorite-limit toast and stays on this screen.
     */
    void openCarefree(int type) {
        if (!favoriteLimiter.isFull()) {
            CareFreeActivity.start(this, type);
        } else {
            ToastUtils.showToast(getApplicationContext(), R.string.favorite_add_limit);
        }
    }

    /**
     * A null area is ignored; otherwise a new RecommendInfoLoadTask runs for it, so each call
     * starts another task.
     */
    final void queryArea(Area area) {
        if (area != null) {
            new RecommendInfoLoadTask(this, area).execute(new Void[0]);
        }
    }

    /**
     * The start point is the current location, tagged as type 1 with the my-location title, and
     * the route has exactly one destination; with a null poi no route screen starts.
     */
    void planRouteTo(POI poi) {
        RTLocation location = LocationProvider.getInstance(this).getLocation(false);
        POI startPoi = new POI(location.getLongitude(), location.getLatitude());
        startPoi.setTitle(getResources().getString(R.string.my_location));
        startPoi.setPoiType(1);
        if (poi != null) {
            RoutePlanActivity.start(this, startPoi, new POI[]{poi});
        }
    }

    /**
     * Records a "use" action for the named carefree slot.
     */
    void logCarefreeUse(String name) {
        UserAction.getInstance(this).getUserAction().uaCarefree(this, name, "使用");
    }

    /**
     * Single-button prompt: only the neutral listener is set, labelled with the OK text.
     */
    Showable buildPromptDialog(String message) {
        return MessageDialog.buildWithMessage(this,
                super.getString(R.string.global_prompt), message, null, new HomeDialogNeutralListener(this), null,
                super.getString(R.string.global_ok));
    }

    /**
     * 构建接受升级信息弹出对话框
     */
    public final Showable buildUpgradeDialog(final UpgradeInfo upgradeInfo) {
        // The body view comes from UpgradeManager. Cancel maps to the neutral listener, and the
        // confirm listener keeps upgradeInfo so it can act on it.
        View upgradeView = UpgradeManager.buildUpgradeView(upgradeInfo,
                this);
        return MessageDialog.buildWithView(this,
                super.getString(R.string.important_note),
                upgradeView,
                new HomeDialogNeutralListener(this),
                new UpgradeDialogListener(this, upgradeInfo),
                super.getString(R.string.global_upgrade_cancel),
                super.getString(R.string.global_upgrade_ok));
    }

    /**
     * 刷新无忧出行的收藏地址显示
     */
    void updateFavorites() {
        // Cleared first so that a favorite deleted since the last call does not linger in its
        // slot.
        favorites.clear();
        List<POIFavor> favors = favoriteProvider.getStoredFavors();
        // A null or empty list leaves the map empty, so all four slots take the unset branch.
        boolean isEmpty = favors == null || favors.isEmpty() ;

        if(!isEmpty){
            for (POIFavor favor : favors) {
                String favType = favor.getFavType();
                // Keyed by type, so if two favors share a type the later one in the list wins.
                favorites.put(favType, favor);
            }
        }
        // Example: a stored favor with type "2" and title T makes the work slot show T; if no
        // favor has type "2", the work address text is hidden and reset to this unset label.
        String unset = getResources().getString(R.string.main_address);
        POIFavor noCarefreeHomePOIFavor = (POIFavor) favorites.get("1");
        if (noCarefreeHomePOIFavor != null) {
            addHomeAddressText.setVisibility(View.GONE);
            homeAddressText.setVisibility(View.VISIBLE);
            homeAddressText.setText(noCarefreeHomePOIFavor.getTitle());
        } else {
            homeAddressText.setVisibility(View.GONE);
            addHomeAddressText.setVisibility(View.GONE);
            homeAddressText.setText(unset);
        }
        POIFavor noCarefreeCompanyPOIFavor = (POIFavor) favorites.get("2");
        if (noCarefreeCompanyPOIFavor != null) {
            addWorkAddressText.setVisibility(View.GONE);
            workAddressText.setVisibility(View.VISIBLE);
            workAddressText.setText(noCarefreeCompanyPOIFavor.getTitle());
        } else {
            workAddressText.setVisibility(View.GONE);
            addWorkAddressText.setVisibility(View.GONE);
            workAddressText.setText(unset);
        }
        // Types "5" and "6" fill the two extra carefree slots in the same way as home and work.
        POIFavor favor = (POIFavor) favorites.get("5");
        if (favor != null) {
            addCarefree1AddressText.setVisibility(View.GONE);
            carefree1AddressText.setVisibility(View.VISIBLE);
            carefree1AddressText.setText(favor.getTitle());
        } else {
            carefree1AddressText.setVisibility(View.GONE);
            addCarefree1AddressText.setVisibility(View.GONE);
            carefree1AddressText.setText(unset);
        }
        POIFavor favor1 = (POIFavor) favorites.get("6");
        if (favor1 != null) {
            addCarefree2AddressText.setVisibility(View.GONE);
            carefree2AddressText.setVisibility(View.VISIBLE);
            carefree2AddressText.setText(favor1.getTitle());
        } else {
            addCarefree2AddressText.setVisibility(View.GONE);
            carefree2AddressText.setVisibility(View.GONE);
            carefree2AddressText.setText(unset);
        }
    }

    /**
     * Writes the guide flag only when it is not yet set, so repeat calls do not store it again.
     */
    private void markGuideShown() {
        if (!settings.isGuideShown()) {
            settings.setGuideShown();
        }
    }

    void updatePageIndex(int pageCount) {
        // The page count is passed in both cases, but the indicator only shows for more than one
        // page: 3 pages shows it, 1 hides it.
        if (pageCount > 1) {
            pageIndexView.setPageCount(pageCount);
            pageIndexView.setVisibility(View.VISIBLE);
        } else {
            pageIndexView.setPageCount(pageCount);
            pageIndexView.setVisibility(View.GONE);
        }
    }

    /**
     * 城市变化时保存城市名，支持交通信息时语音提示
     */
    final void onAreaChanged(Area area) {
        // Requires a non-null area. The city is saved only when voice prompts are on and it
        // differs from the stored one. Example: stored A, new B, prompts on: B is saved and, if B
        // supports traffic, the formatted message naming B is spoken; a second call with B then
        // does nothing. With prompts off the stored city is never updated.
        if (cityProvider.isNaviSound() && !settings.getCityName().equals(area.getCityName())) {
            settings.setCityName(area.getCityName());
            if (area.isSupportTraffic()) {
                String text = String.format(getString(R.string.main_city_tmc_have), area.getCityName());
                TTSProvider.getInstance(context).speak(text);
            }
        }
    }

    /**
     * Same write-once pattern as markGuideShown, for the tip flag.
     */
    private void markTipShown() {
        if (!settings.isTipShown()) {
            settings.setTipShown();
        }
    }

    /**
     * Logs a main-page event for the second recommendation slot.
     */
    void logRecommend2Click() {
        UserAction.getInstance(context).getUserAction()
                .uaMainPage(context, "推荐位2美车堂");
    }

    void updateNewMessageIcon() {
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        if (messageProvider.hasUnread()) {
            newMessageImage.setVisibility(View.VISIBLE);
        } else {
            newMessageImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same point as the start of planRouteTo, but titled with the console my-location string.
     */
    POI buildMyLocationPoi() {
        RTLocation location = LocationProvider.getInstance(this).getLocation(false);
        POI poi = new POI(location.getLongitude(), location.getLatitude());
        poi.setTitle(super.getString(R.string.console_my_location));
        poi.setPoiType(1);
        return poi;
    }

    Showable buildOfflineMapExpiredDialog() {
        // Made non-cancelable before the builder-style setters run; the chain returns the dialog
        // as a Showable.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelable(false);
        return dialog.setMessageText(getString(R.string.offline_map_corss_expired))
                .setConfirmText(getString(R.string.global_down_now))
                .setConfirmListener(new OfflineMapDownloadListener(this))
                .setCancelListener(new OfflineMapCancelListener(this))
                .setCancelListener(new OfflineMapDismissListener(this))
                .setTipsText(getString(R.string.global_no_prompt))
                .setTipsCheckedListener(new HomeCheckedChangeListener(this));
    }

    /**
     * 首次使用的功能标记
     */
    void updateFirstUseMarks() {
        // Each first-use marker stays visible until its viewed flag is set in settings.
        if (!settings.isIndicesTrafficViewed()) {
            findViewById(R.id.firstIndicesTrafficImageView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.firstIndicesTrafficImageView).setVisibility(View.GONE);
        }
        if (!settings.isPushMessageViewed()) {
            findViewById(R.id.firstPushMessageImageView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.firstPushMessageImageView).setVisibility(View.GONE);
        }
    }

    /**
     * Nothing extra to release for this screen, so the base class hook is left empty.
     */
    @Override
    protected final void releaseResources() {
    }

    /**
     * 设置全部layout
     *
     * @param savedInstanceState 之前保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.layout_main_cover);

        context = this;
        settings = new AppSettings(this);
        this.cityProvider = new SettingProvider(this);
        this.favoriteLimiter = new FavorProvider(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.favoriteProvider = new FavorProvider(this);
        this.messageProvider = new MessageManager(this);

        mainLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);

        topPager = (ViewPager) findViewById(R.id.topViewPager);
        topPagerAdapter = new MainTopPagerAdapter(this);
        topPager.setAdapter(topPagerAdapter);

        pageIndexView = (PageIndexView) findViewById(R.id.topPageIndexView);

        carefreeHomeLayout = (RelativeLayout) findViewById(R.id.carefreeHomeRelativeLayout);
        addHomeAddressText = (TextView) findViewById(R.id.addHomeAddressTextView);
        homeAddressText = (TextView) findViewById(R.id.homeAddressTextView);

        carefreeWorkLayout = (RelativeLayout) findViewById(R.id.carefreeWorkRelativeLayout);
        addWorkAddressText = (TextView) findViewById(R.id.addWorkAddressTextView);
        workAddressText = (TextView) findViewById(R.id.workAddressTextView);


        carefree1Layout = (RelativeLayout) findViewById(R.id.carefree1RelativeLayout);
        addCarefree1AddressText = (TextView) findViewById(R.id.addCarefree1AddressTextView);
        carefree1AddressText = (TextView) findViewById(R.id.carefree1AddressTextView);


        carefree2Layout = (RelativeLayout) findViewById(R.id.carefree2RelativeLayout);
        addCarefree2AddressText = (TextView) findViewById(R.id.addCarefree2AddressTextView);
        carefree2AddressText = (TextView) findViewById(R.id.carefree2AddressTextView);

        searchButton = (ImageButton) findViewById(R.id.searchImageButton);

        aliasLayout = (FrameLayout) findViewById(R.id.flynaviAliasFrameLayout);
        newMessageImage = (ImageView) findViewById(R.id.mainNewMessageImageView);
        //控制登陆状态
        loginStateToggle = (ToggleButton) findViewById(R.id.mainLoginStateToggleButton);
        volumeImage = (ImageView) findViewById(R.id.VolumeImageView);
        carsoneLayout = (RelativeLayout) findViewById(R.id.carsoneRelativeLayout);
        carsoneText = (TextView) findViewById(R.id.carsoneTextView);

        // set to bold here
        addHomeAddressText.getPaint().setFakeBoldText(true);
        addWorkAddressText.getPaint().setFakeBoldText(true);
        addCarefree1AddressText.getPaint().setFakeBoldText(true);
        addCarefree2AddressText.getPaint().setFakeBoldText(true);

        // Message code 1 is sent to HomeMessageHandler once, at creation; onResume sends code 0
        // each time.
        handler.sendEmptyMessage(1);

        // 处理应用开始启动时的多个对话框弹出问题，设置对话框显示步骤：
        // 判断GPS是否打开 -> 判断网络是否连接 -> 判断是否存在未完成的导航任务
        dialogManager = new DialogQueue();
        // Listeners are attached only after every view has been looked up.
        topPager.setOnPageChangeListener(pageChangeListener);
        carefreeHomeLayout.setOnClickListener(clickListener);
        carefreeWorkLayout.setOnClickListener(clickListener);
        carefree1Layout.setOnClickListener(clickListener);
        carefree2Layout.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        aliasLayout.setOnClickListener(clickListener);
        volumeImage.setOnClickListener(clickListener);
        carsoneLayout.setOnClickListener(clickListener);
        SoundEffectPlayer.playStartSound(context);
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否打开
        Showable gpsClosedAlert = null;
        // Only the GPS provider is checked, so network location being on does not suppress the
        // prompt.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsClosedAlert = MessageDialog.buildWithMessage(
                    this,
                    super.getString(R.string.global_prompt),
                    super.getString(R.string.gps_closed),
                    new HomeDialogIgnoreListener(this),
                    new LocationSettingsListener(this),
                    super.getString(R.string.global_cancel),
                    super.getString(R.string.global_setting));
        }
        // Enqueued even when null (GPS on), so the queue always receives three entries in this
        // fixed order.
        dialogManager.enqueue(gpsClosedAlert);

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null test before
        // isConnected.
        NetworkInfo info = conn.getActiveNetworkInfo();
        Showable noNetworkAlert = null;
        //判断网络是否连接
        if (info == null || !info.isConnected()) {
            noNetworkAlert = MessageDialog.buildWithMessage(
                    this,
                    super.getString(R.string.global_prompt),
                    super.getString(R.string.net_unused_message),
                    new HomeDialogCloseListener(this),
                    new WirelessSettingsListener(this),
                    super.getString(R.string.global_cancel),
                    super.getString(R.string.global_setting));
        }
        dialogManager.enqueue(noNetworkAlert);

        Showable restoreNaviAlert = null;
        // Any stored recent route counts as unfinished; the confirm listener receives that route.
        TimedItem lastNaviRoute = new RecentRouteProvider(context)
                .getRecentRoute();
        //判断有无未完成的导航记录
        if (lastNaviRoute != null) {
            restoreNaviAlert = MessageDialog.buildWithMessage(
                    this,
                    super.getString(R.string.global_prompt),
                    super.getString(R.string.idle_navi_restore_msg),
                    new HomeDialogCancelListener(this),
                    new NaviPoiDialogListener(this, lastNaviRoute),
                    super.getString(R.string.global_cancel),
                    super.getString(R.string.global_ok));
        }
        dialogManager.enqueue(restoreNaviAlert);

        //注册broadCast
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("com.lordatec.pushMessagDetailReadedStatusChanged");
        // Local registration, so it must be unregistered through the same LocalBroadcastManager,
        // which onDestroy does.
        localBroadcastManager.registerReceiver(pushReadReceiver, intentFilter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.lordatec.traffic.city.support");
        // Registered on the application context, so onDestroy must unregister it there too or it
        // stays registered after the activity is gone.
        getApplicationContext().registerReceiver(trafficReceiver, filter2);

        NaviStatusMonitor.getInstance(this).addListener(stateListener);

        // The extra is read with the key exactly as spelled here.
        boolean isNotify = getIntent().getBooleanExtra("isNotifycation", false);
        if (isNotify)
            UserAction.getInstance(this).getUserAction().uaAppStart(this, "查看notify消息启动");
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate, using the same manager or context it was
        // registered with.
        localBroadcastManager.unregisterReceiver(pushReadReceiver);
        getApplicationContext().unregisterReceiver(trafficReceiver);
        NaviStatusMonitor.getInstance(this).removeListener(stateListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // The back key is always consumed (true is returned), even when mainLayout is not visible
        // and nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainLayout.getVisibility() == View.VISIBLE) {
                if (dialogManager != null
                        && dialogManager.getCurrent() instanceof RTPopupWindow) {
                    dialogManager.dismissCurrent();
                    dialogManager.showNext();
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_exit, null);
                    // Otherwise the exit confirmation dialog opens with its custom view.
                    MessageDialog.showWithView(this, super.getString(R.string.app_exit), view,new HomeDialogNoOpListener(this), new ExitConfirmListener(this));
                }
            }
        } else {
            // Every other key keeps the default behaviour.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isNotify = getIntent().getBooleanExtra("isNotifycation", false);
        if (isNotify)
            UserAction.getInstance(this).getUserAction().uaAppStart(this, "查看notify消息启动");
    }

    @Override
    protected void onPause() {
        // Balances the registration made in onResume; the same receiver object is reused on the
        // next resume.
        if (upgradeReceiver != null) {
            super.unregisterReceiver(upgradeReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused, so the object unregistered in onPause is the one registered
        // here.
        if(upgradeReceiver == null){
            upgradeReceiver = new HomeEventReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lordatec.upgrade.selectable");
        // The traffic action also reaches trafficReceiver, registered in onCreate, so while
        // resumed both receivers get it.
        intentFilter.addAction("com.lordatec.traffic.city.support");
        intentFilter.addAction("com.lordatec.has.login.msg");
        intentFilter.addAction("com.lordatec.register.success");
        super.registerReceiver(upgradeReceiver, intentFilter);
        // Re-reads stored favorites on every resume, so changes made on another screen show on
        // return.
        updateFavorites();
        // Same check as updateNewMessageIcon.
        if (messageProvider.hasUnread()) {
            newMessageImage.setVisibility(View.VISIBLE);
        } else {
            newMessageImage.setVisibility(View.INVISIBLE);
        }
        // 查询用户是否登录
        AccountHelper accountHelper = AccountHelper.getInstance(this);
        // The toggle only mirrors whether an account exists, and it is reset on each resume.
        if (accountHelper.hasAccount()) {
            loginStateToggle.setChecked(true);
        } else {
            loginStateToggle.setChecked(false);
        }
        // Asks the queue built in onCreate for its next startup dialog; the back-key path also
        // advances it.
        dialogManager.showNext();
        // Message code 0 goes to HomeMessageHandler on every resume, while onCreate sent code 1
        // once.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
