/*
 * Shows one POI on the map with a bottom panel that either details it or asks the user to confirm
 * it as an address. start packs the POI and two type codes into the intent; onCreate picks the
 * panel and title from those codes, wraps the POI in a single-item overlay and moves the camera to
 * it. Location updates arrive through SearchPointLocationListener and updateLocation, which moves
 * the location marker and, when asked, the map center.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.overlay.ListPoiOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.SearchPointOverlayAdapter;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.view.widget.BottomAnimationView;
import com.lordatec.flynavi.view.widget.CareFreeLauncher;
import com.lordatec.flynavi.view.widget.POIActionHandler;
import com.lordatec.flynavi.view.widget.POIConfirmViewV2;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;
import com.lordatec.flynavi.view.widget.MapItemCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchPointActivityV2 extends AbsMapFragmentActivity {

    private MapItemCallback detailView;
    private MapCallbacks mapTools;
    private POI point;
    private int type;
    private int poiType;

    private LocationOverlay locationOverlay;
    private ListPoiOverlay searchOverlay;
    BottomAnimationView bottomAnimationView;

    /**
     * The type argument is stored as poi_type and viewType as type; REORDER_TO_FRONT brings an
     * existing instance of this activity in the task forward instead of creating a new one.
     */
    public static void start(Activity activity, POI poi, int type, int viewType) {
        Intent intent = new Intent(activity, SearchPointActivityV2.class);
        intent.putExtra("poi", poi);
        intent.putExtra("poi_type", type);
        intent.putExtra("type", viewType);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Ignored once finishing or when the location is null; the map recenters only when isCurrent
     * is true.
     */
    public final void updateLocation(RTLocation rtLocation, boolean isCurrent) {
        if (!this.isFinishing() && rtLocation != null) {
            locationOverlay.updateLocation(rtLocation);
            mapTools.setHeading(rtLocation.getHeading());
            if (isCurrent) {
                mapCore.getEngine().setCenter(rtLocation);
            }
        }
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.mapFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_search_point_v2);
        this.mapTools = (MapCallbacks) this.findViewById(R.id.mapTools);
        this.bottomAnimationView = (BottomAnimationView) this.findViewById(R.id.bottomAnimationView);
        this.mapFragment.setMapTools(this.mapTools);
        this.locationOverlay = new LocationOverlay(this);
        this.overlayContainer.addOverlay(this.locationOverlay);
        this.mapTools.setStateListener(new SearchPointLocateTask(this, this.mapCore.getEngine()));
        this.overlayContainer.setOverlayListener(new SearchPointOverlayListener(this));
        listenLocation(new SearchPointLocationListener(this));
        this.point = (POI) this.getIntent().getParcelableExtra("poi");
        // A missing POI closes the screen; both codes default to 1001 when absent.
        if (this.point != null) {
            this.type = this.getIntent().getIntExtra("type", 1001);
            this.poiType = this.getIntent().getIntExtra("poi_type", 1001);
            // View type 1002 shows the confirm panel under a fixed title; every other value shows
            // the detail panel.
            if (this.type == 1002) {
                String title = getString(R.string.search_confirm_address);
                TextView titleText = (TextView) findViewById(R.id.tvTitle);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
                POIConfirmViewV2 confirmView = new POIConfirmViewV2(this);
                confirmView.setListener(new CareFreeLauncher(this));
                this.detailView = confirmView;
            } else {
                POIDetailViewV2 poiDetailView = new POIDetailViewV2(this);
                poiDetailView.setListener(new POIActionHandler(this));
                this.detailView = poiDetailView;
                // The title follows poiType: 1002 favorite, 1003 navigation record, 1005 the POI's
                // own title, any other value search record.
                if (this.poiType == 1002) {
                    String title = getString(R.string.favorite);
                    TextView titleText = (TextView) findViewById(R.id.tvTitle);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                } else if (this.poiType == 1003) {
                    String title = getString(R.string.navi_record);
                    TextView titleText = (TextView) findViewById(R.id.tvTitle);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                } else if (this.poiType == 1005) {
                    String title = this.point.getTitle();
                    TextView titleText = (TextView) findViewById(R.id.tvTitle);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                } else {
                    String title = getString(R.string.search_record);
                    TextView titleText = (TextView) findViewById(R.id.tvTitle);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                }
                // The distance from the current location is worked out for the detail panel only,
                // cut to an int and stored on the POI before the overlay adapter receives it.
                POI location = this.getMyLocationPoi();
                int distance = (int) GeoUtils.calcDistanceMeters(this.point.getLongitude(), this.point.getLatitude(), location.getLongitude(), location.getLatitude());
                this.point.setDistance(distance);
            }
            // The chosen panel serves as the overlay container's info window.
            this.overlayContainer.setInfoWindow(this.detailView);
            List<POI> pointList = new ArrayList<POI>();
            pointList.add(this.point);
            SearchPointOverlayAdapter overlayAdapter = new SearchPointOverlayAdapter(this);
            overlayAdapter.setItems(pointList);
            overlayAdapter.setViewType(this.type);
            this.searchOverlay = new ListPoiOverlay();
            this.searchOverlay.setAdapter(overlayAdapter);
            this.overlayContainer.addOverlay(this.searchOverlay);
            // The camera moves to the POI before item 0 is selected, and the bottom panel then
            // shows the view that this selection made current.
            this.mapLayerController.moveCamera(this.point, this.getZoomLevelForScreen(), 0, 0);
            this.searchOverlay.selectItem(0, false);
            this.bottomAnimationView.show(this.searchOverlay.getCurrentView());
        } else {
            this.finish();
        }
    }
}
