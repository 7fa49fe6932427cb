/*
 * Map screen for coupon merchants. The launch extras are handed unchanged to
 * CouponPoiListFragment, which lists the results over the map. A ListPoiOverlay backed by a
 * CouponPoiAdapter in detail mode draws the same results as markers. onCreate positions the camera
 * at the stored map centre and level, adds the location and coupon overlays and sets a POI detail
 * info window. It also wires listeners for locate state, location, overlay taps and the list
 * fragment. The list button toggles the fragment. showGuide can place a full-screen guide popup on
 * top, and back closes that popup before leaving the screen.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.CouponPoiListFragment;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.overlay.CouponPoiAdapter;
import com.lordatec.flynavi.adapter.map.core.overlay.ListPoiOverlay;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.view.widget.BottomAnimationViewV2;
import com.lordatec.flynavi.view.widget.POIActionHandler;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;

/**
 * 优惠信息列表界面
 */
public class MerchantActivityV2 extends AbsMapFragmentActivity implements OnClickListener {

    /**
     * 定位点
     */
    private LocationOverlay locationOverlay;

    /**
     * 地图工具
     */
    private MapCallbacks mapTools;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 显示/隐藏列表的按钮
     */
    ImageButton searchResultListButton;

    /**
     * 顶点列表
     */
    CouponPoiListFragment couponListFragment;

    /**
     * 底部视图
     */
    BottomAnimationViewV2 bottomView;

    /**
     * 底部视图高度
     */
    int bottomViewHeight;

    /**
     * Overlay / Adapter
     */
    ListPoiOverlay couponOverlay;

    CouponPoiAdapter couponAdapter;

    private AppSettings settingsProvider;

    /**
     * 引导
     */
    private PopupWindow guidePopup = null;

    /**
     * loaderType 1 goes with couponsId. The whole extras bundle later goes to
     * CouponPoiListFragment.newInstance, so these key names must match what that fragment reads.
     */
    public static void startWithCouponId(Activity context, String couponId, int cityId, String title, int count) {
        Intent intent = new Intent(context, MerchantActivityV2.class);
        intent.putExtra("loaderType", 1);
        intent.putExtra("couponsId", couponId);
        intent.putExtra("cityID", cityId);
        intent.putExtra("title", title);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * Same extras as startWithCouponId, except loaderType is 2 and positionNum replaces couponsId.
     */
    public static void startWithPosition(Activity context, String positionNum, int cityId, String title, int count) {
        Intent intent = new Intent(context, MerchantActivityV2.class);
        intent.putExtra("loaderType", 2);
        intent.putExtra("positionNum", positionNum);
        intent.putExtra("cityID", cityId);
        intent.putExtra("title", title);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * Returns true only when a showing popup was dismissed. Clearing the field makes the next call
     * return false.
     */
    final boolean dismissGuidePopup() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
            return true;
        }

        return false;
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();

        // 从mapcontainer中去掉自己的locationoverlay
        if (locationOverlay != null)
            overlayContainer.removeOverlay(locationOverlay);
    }

    public final void updateLocation(RTLocation rtLocation, boolean isLocate) {
        // Fixes that arrive while the activity is closing are dropped.
        if (this.isFinishing())
            return;

        if (rtLocation == null)
            return;

        locationOverlay.updateLocation(rtLocation);

        mapTools.setHeading(rtLocation.getHeading());

        // Only locate-mode updates recentre the map.
        if (isLocate)
            super.mapCore.getEngine().setCenter(rtLocation);
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.mapFragment;
    }

    public final void showGuide() {        //仅进行柯一次
        // The guide is built only when consumePoiSearchFlag returns true. Any popup already
        // showing is dismissed first, so two popups never stack.
        if (settingsProvider.consumePoiSearchFlag()) {
            dismissGuidePopup();

            RelativeLayout rootRl = new RelativeLayout(this);
            rootRl.setBackgroundColor(this.getResources().getColor(R.color.translucent));
            rootRl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            rootRl.setOnClickListener(new MerchantClickListener(this));

            RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ImageView tipView = new ImageView(this);
            tipView.setImageResource(R.drawable.list_pull_guide);
            prams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            prams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The top hint sits 15% of the screen height below the top edge, e.g. 288 pixels on a
            // 1920-pixel-tall screen. The bottom hint uses the same margin from the bottom edge.
            prams.topMargin = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.15);
            tipView.setLayoutParams(prams);
            rootRl.addView(tipView);

            RelativeLayout.LayoutParams prams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            ImageView tipView2 = new ImageView(this);
            tipView2.setImageResource(R.drawable.list_push_guide);
            prams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            prams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            prams2.bottomMargin = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.15);
            tipView2.setLayoutParams(prams2);
            rootRl.addView(tipView2);

            // The popup fills the whole window. The title layout only serves as the anchor view
            // for showAtLocation.
            guidePopup = new PopupWindow(rootRl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            guidePopup.showAtLocation((View) findViewById(R.id.titleLayout), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // With a guide showing, back only closes the guide. Otherwise it does the normal back
        // action.
        if (!dismissGuidePopup())
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSearchResultList:
                // Toggles the list: hides it when visible and shows it when hidden.
                if (!couponListFragment.isHidden()) {
                    couponListFragment.hideList();
                } else {
                    couponListFragment.showList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_result_v2);

        settingsProvider = new AppSettings(this);

        titleView = (TextView) findViewById(R.id.tvSearchResultTitle);
        mapTools = (MapCallbacks) findViewById(R.id.mapTools);
        mapFragment.setMapTools(mapTools);

        bottomView = (BottomAnimationViewV2) findViewById(R.id.bottomAnimationView);
        searchResultListButton = (ImageButton) findViewById(R.id.ibSearchResultList);

        // locate overlay
        locationOverlay = new LocationOverlay(this);
        overlayContainer.addOverlay(locationOverlay);
        // The camera starts from the stored centre and zoom level, not from a current fix.
        mapLayerController.moveCamera(settingsProvider.getMapCenter(), settingsProvider.getMapLevel(), 0, 0);
        mapTools.setStateListener(new MerchantLocateCallback(this, mapCore.getEngine()));
        listenLocation(new MerchantLocationListener(this));

        searchResultListButton.setOnClickListener(this);

        overlayContainer.setOverlayListener(new MerchantOverlayListener(this));

        Intent intent = this.getIntent();

        // Bottom view height is read once, in pixels.
        bottomViewHeight = getResources().getDimensionPixelSize(R.dimen.bottom_view_poi_height);

        titleView.setText(intent.getStringExtra("title"));

        if (couponOverlay == null) {
            couponOverlay = new ListPoiOverlay();
            // The overlay is marked initialized and given its adapter before it is added to the
            // container.
            couponOverlay.markInitialized();
            couponAdapter = new CouponPoiAdapter(this);
            couponAdapter.setViewType(CouponPoiAdapter.MODE_WITH_DETAIL);
            couponOverlay.setAdapter(couponAdapter);
        }

        overlayContainer.addOverlay(couponOverlay);

        POIDetailViewV2 poiDetailView = new POIDetailViewV2(this);
        poiDetailView.setListener(new POIActionHandler(this));

        overlayContainer.setInfoWindow(poiDetailView);

        if (couponListFragment == null) {
            // All launch extras go to the fragment, including loaderType, city, title and count.
            couponListFragment = CouponPoiListFragment.newInstance(getIntent().getExtras());
            couponListFragment.setListener(new MerchantFragmentListener(this));
        }

        // The isAdded check stops the same fragment from being added twice.
        if (!couponListFragment.isAdded())
            getSupportFragmentManager().beginTransaction().add(R.id.layoutContainer, couponListFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // The coupon overlay is removed on its own first, then every other overlay is cleared.
        overlayContainer.removeOverlay(couponOverlay);
        overlayContainer.clear();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read. The map moves to the coupon overlay's bounds
        // marker when it has a position, and the list is hidden.
        MapMarker bounds = couponOverlay.getBounds();
        if (bounds != null && bounds.getPosition() != null) {
            mapLayerController.moveTo(bounds.getPosition(), 0);
        }
        couponListFragment.hideList();
    }
}
