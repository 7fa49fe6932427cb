/*
 * Shows search results on a map with a list panel: onCreate sets up the map tools, a location
 * overlay, a POI overlay backed by a CouponPoiAdapter, an info window chosen by search type, and a
 * SearchPoiListFragment built from the intent extras. The "type" extra defaults to 1001, and 1002
 * switches the title to a fixed confirm-address string, the info window to a POIConfirmViewV2 and
 * its height to a list-item dimension. The listener objects it creates are each handed this
 * activity. A new intent with extras reloads the fragment, while one without extras recenters on
 * the overlay bounds and hides the list. A translucent pull guide can cover the screen, and the
 * back key closes it before anything else.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.SearchPoiListFragment;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.overlay.CouponPoiAdapter;
import com.lordatec.flynavi.adapter.map.core.overlay.ListPoiOverlay;
import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.PoiStore;
import com.lordatec.flynavi.view.widget.BottomAnimationViewV2;
import com.lordatec.flynavi.view.widget.CareFreeLauncher;
import com.lordatec.flynavi.view.widget.CitySuggestPopup;
import com.lordatec.flynavi.view.widget.MapItemCallback;
import com.lordatec.flynavi.view.widget.POIConfirmViewV2;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;

import java.util.List;

public class SearchResultActivityV2 extends AbsMapFragmentActivity implements View.OnClickListener {
    /**
     * Read from the "type" extra in onCreate, defaulting to 1001; 1002 selects confirm mode in
     * updateTitle and onCreate, and the value is also passed to the coupon adapter.
     */
    public int searchType;
    /**
     * Set to true in onNewIntent just before the list fragment reloads with the new extras.
     */
    boolean pendingSearch = false;
    /**
     * Pixel height of the info window: list_item_h in confirm mode (1002), bottom_view_poi_height
     * otherwise.
     */
    int poiViewHeight;

    private View listBorder;
    private View cityBorder;
    private TextView titleView;
    private LocationOverlay locationLayer;
    ImageButton listButton;
    private ImageButton cityButton;

    private MapCallbacks mapTools;
    private AppSettings naviConfigProvider;
    PoiStore searchRecordProvider;

    BottomAnimationViewV2 bottomAnimationView;
    ListPoiOverlay poiOverlay;
    CouponPoiAdapter couponPoiAdapter;
    private MapItemCallback poiView;
    SearchPoiListFragment poiListFragment;

    private CitySuggestPopup cityListPopup;
    List cityList;
    private PopupWindow guidePopup = null;

    /**
     * The extras are stored under "type" and "searchKey", the same names onCreate and updateTitle
     * read back.
     */
    public static void start(Activity ac, POISearchKeyV2 key, int searchType) {
        Intent i = new Intent(ac, SearchResultActivityV2.class);
        i.putExtra("type", searchType);
        i.putExtra("searchKey", key);
        ac.startActivity(i);
    }

    /**
     * In confirm mode the title is a fixed string; otherwise the keyword is shown, falling back to
     * the category when the keyword is null or empty, so keyword "" with category "Parking" shows
     * "Parking".
     */
    private void updateTitle(Bundle args) {
        if (searchType == 1002) {
            titleView.setText(R.string.search_confirm_address);
        } else {
            POISearchKeyV2 key = args.getParcelable("searchKey");
            titleView.setText(TextUtils.isEmpty(key.getKeyword()) ? key.getCategory() : key.getKeyword());
        }
    }

    /**
     * The popup is created once and reused, and each call replaces its cities before showing it
     * again.
     */
    final void showCityList(List data) {
        if (cityListPopup == null) {
            cityListPopup = new CitySuggestPopup(this);
            cityListPopup.setCitySelectListener(new SearchResultKeywordListener(this));
        }
        cityListPopup.setCities(data);
        cityListPopup.show();
    }

    /**
     * The button and its border always change together; GONE removes both from layout rather than
     * leaving a blank gap.
     */
    final void setListButtonsVisible(boolean visible) {
        if (visible) {
            listButton.setVisibility(View.VISIBLE);
            listBorder.setVisibility(View.VISIBLE);
        } else {
            listButton.setVisibility(View.GONE);
            listBorder.setVisibility(View.GONE);
        }
    }

    final void setCityButtonsVisible(boolean visible) {
        if (visible) {
            cityButton.setVisibility(View.VISIBLE);
            cityBorder.setVisibility(View.VISIBLE);
        } else {
            cityButton.setVisibility(View.GONE);
            cityBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a guide was showing and has now been closed; clearing the reference
     * lets showPullGuide build a fresh one next time.
     */
    final boolean dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
            return true;
        }
        return false;
    }

    /**
     * Ignored when the activity is finishing or the location is null; otherwise the overlay and
     * heading update, and the map recenters only when center is true.
     */
    public final void updateLocation(RTLocation location, boolean center) {
        if (!super.isFinishing() && location != null) {
            locationLayer.updateLocation(location);
            mapTools.setHeading(location.getHeading());
            if (center) {
                mapCore.getEngine().setCenter(location);
            }
        }
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.mapFragment;
    }

    public final void showPullGuide() {
        // The guide is built only when consumePoiSearchFlag returns true, and any guide already
        // showing is dismissed first so two never stack.
        if (naviConfigProvider.consumePoiSearchFlag()) {
            dismissGuide();
            RelativeLayout l = new RelativeLayout(this);
            l.setBackgroundColor(getResources().getColor(R.color.translucent));
            l.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The full-screen translucent layer takes clicks itself and hands them to
            // SearchResultMapClickListener.
            l.setOnClickListener(new SearchResultMapClickListener(this));

            LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ImageView v = new ImageView(this);
            v.setImageResource(R.drawable.list_pull_guide);
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The top image sits 15% of the screen height below the top: a 1920 px screen gives a
            // 288 px margin, and the cast drops any fraction.
            p.topMargin = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.15);
            v.setLayoutParams(p);
            l.addView(v);

            p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            v = new ImageView(this);
            v.setImageResource(R.drawable.list_push_guide);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The bottom image mirrors the top one, 15% of the screen height above the bottom
            // edge.
            p.bottomMargin = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.15);
            v.setLayoutParams(p);
            l.addView(v);

            guidePopup = new PopupWindow(l, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The title layout serves only as the anchor for the window token; with MATCH_PARENT
            // size and zero offsets the popup covers the whole window.
            guidePopup.showAtLocation((View) findViewById(R.id.titleLayout), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // A showing guide consumes the back press; only when none is showing does the default back
        // behaviour run.
        if (dismissGuide()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The list button toggles the fragment's list, and the city button opens the popup only
        // once cityList is non-null.
        switch (v.getId()) {
            case R.id.ibSearchResultList:
                if (poiListFragment.isHidden()) {
                    poiListFragment.showList();
                } else {
                    poiListFragment.hideList();
                }
                break;
            case R.id.ibSearchResultCity:
                if (cityList != null) {
                    showCityList(cityList);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.layout_search_result_v2);
        naviConfigProvider = new AppSettings(this);
        searchRecordProvider = new PoiStore(this);

        titleView = (TextView) findViewById(R.id.tvSearchResultTitle);

        mapTools = (MapCallbacks) findViewById(R.id.mapTools);
        mapFragment.setMapTools(mapTools);
        bottomAnimationView = (BottomAnimationViewV2) findViewById(R.id.bottomAnimationView);
        listButton = (ImageButton) findViewById(R.id.ibSearchResultList);
        listBorder = findViewById(R.id.borderSearchResultList);
        cityButton = (ImageButton) findViewById(R.id.ibSearchResultCity);
        cityBorder = findViewById(R.id.borderSearchResultCity);

        locationLayer = new LocationOverlay(this);
        overlayContainer.addOverlay(locationLayer);

        // Both button pairs start hidden.
        setListButtonsVisible(false);
        setCityButtonsVisible(false);

        // The camera starts at the center and zoom level stored in AppSettings.
        mapLayerController.moveCamera(naviConfigProvider.getMapCenter(), naviConfigProvider.getMapLevel(), 0.0F, 0.0F);
        mapTools.setStateListener(new SearchResultLocateTask(this, mapCore.getEngine()));
        listenLocation(new SearchResultLocationListener(this));

        listButton.setOnClickListener(this);
        cityButton.setOnClickListener(this);
        overlayContainer.setOverlayListener(new SearchResultOverlayListener(this));

        Intent i = getIntent();
        searchType = i.getIntExtra("type", 1001);
        if (searchType == 1002) {
            POIConfirmViewV2 v = new POIConfirmViewV2(this);
            v.setListener(new CareFreeLauncher(this));
            poiView = v;
            poiViewHeight = getResources().getDimensionPixelSize(R.dimen.list_item_h);
        } else {
            POIDetailViewV2 v = new POIDetailViewV2(this);
            v.setListener(new SearchResultPoiSelectListener(this, this));
            poiView = v;
            poiViewHeight = getResources().getDimensionPixelSize(R.dimen.bottom_view_poi_height);
        }

        // The overlay and its adapter are built together; the adapter gets the search type and a
        // panel listener before it is attached to the overlay.
        if (poiOverlay == null) {
            poiOverlay = new ListPoiOverlay();
            poiOverlay.markInitialized();
            couponPoiAdapter = new CouponPoiAdapter(this);
            couponPoiAdapter.setViewType(searchType);
            couponPoiAdapter.setViewListener(new SearchResultPoiPanelListener(this, this));
            poiOverlay.setAdapter(couponPoiAdapter);
        }

        overlayContainer.addOverlay(poiOverlay);
        // The info window chosen by search type above is attached to the overlay container here.
        overlayContainer.setInfoWindow(poiView);

        // args is replaced by the intent extras, so the title and the fragment are driven by the
        // launch intent, not by saved state.
        args = i.getExtras();
        updateTitle(args);

        if (poiListFragment == null) {
            poiListFragment = SearchPoiListFragment.newInstance(args);
            poiListFragment.setListener(new SearchResultFragmentListener(this));
            // commit only schedules the add, so the fragment is not yet attached when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.layoutContainer, poiListFragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle args = intent.getExtras();
        // Extras mean a new search: the title and the fragment's contents are refreshed from them.
        if (args != null) {
            updateTitle(args);
            pendingSearch = true;
            poiListFragment.reload(args);
            return;
        }

        // Without extras the map moves only when both the bounds marker and its position are
        // non-null, and the list is then hidden.
        MapMarker bounds = poiOverlay.getBounds();
        if (bounds != null && bounds.getPosition() != null) {
            mapLayerController.moveTo(bounds.getPosition(), 0);
        }
        poiListFragment.hideList();
    }
}
