/*
 * Main map screen. onCreate hands the map tools view to the map fragment and adds a location
 * overlay plus a POI detail info window. It also attaches listeners for locate state, overlay
 * taps, the search box and location updates. The camera starts at the last known location when one
 * exists. A Uri given through startWithUri, at creation or through onNewIntent, is fetched by
 * PoiFetchTask, and showShareErrorDialog offers cancel or retry when that fails. Location fixes
 * pass through updateLocation into the overlay and the heading display, and also into the map
 * centre when locating.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.widget.BottomAnimationViewV2;
import com.lordatec.flynavi.view.widget.POIActionHandler;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;

/**
 * 主界面
 */
public class MainMapActivityV2 extends AbsMapFragmentActivity{
	/**
	 * Extra key written by startWithUri and read in both onCreate and onNewIntent.
	 */
	private static final String BUNDLE_KEY_URI = "Uri";
	private MapCallbacks mapTools;
	BottomAnimationViewV2 bottomView;
	
	/**
	 * 定位点
	 */
	private LocationOverlay locationOverlay;
	
	/**
	 * POI认情视图Overlay
	 */
	private POIDetailViewV2 poiDetailView;
	
	
	public static void start(Activity context){
		Intent intent = new Intent(context, MainMapActivityV2.class);
		context.startActivity(intent);
	}
	
	public static void startWithUri(Activity context,Uri uri){
		Intent intent = new Intent(context, MainMapActivityV2.class);
		intent.putExtra(BUNDLE_KEY_URI, uri);
		context.startActivity(intent);
	}
	
	/**
	 * 分享内容获取失败时提示，可重试
	 */
	void showShareErrorDialog(Uri uri) {
		// The retry listener gets the same Uri, so the fetch can be repeated unchanged.
		MessageDialog.buildWithMessage(this, getString(R.string.global_prompt),
				getString(R.string.get_fly_share_error), new ShareCancelListener(this),
				new ShareRetryListener(this, uri), getString(R.string.global_cancel),
				getString(R.string.global_retry)).show();
	}
	
	@Override
	protected final int getFragmentContainerId() {
		return R.id.mapFragment;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_map);
		
		mapTools = (MapCallbacks) findViewById(R.id.mapTools);
		bottomView = (BottomAnimationViewV2) findViewById(R.id.bottomAnimationView);
		mapFragment.setMapTools(mapTools);
		
		// locate overlay
		locationOverlay = new LocationOverlay(this);
		overlayContainer.addOverlay(locationOverlay);
		
		poiDetailView = new POIDetailViewV2(this);
		poiDetailView.setListener(new POIActionHandler(this));
		
		mapTools.setStateListener(new MainLocateCallback(this, mapCore.getEngine()));
		overlayContainer.setOverlayListener(new MainOverlayListener(this));
		findViewById(R.id.searchView).setOnClickListener(new SearchClickListener(this));
		listenLocation(new MainLocationListener(this));
		
		overlayContainer.setInfoWindow(poiDetailView);
		
		
		// When no location is known this is null, and the camera is not moved here.
		RTLocation location = LocationProvider.getInstance(this).getLocation(false);
		if (location != null)
		    mapLayerController.moveCamera(location,getZoomLevelForScreen(),0,0);
		
		Uri poiUri = (Uri) getIntent().getParcelableExtra(BUNDLE_KEY_URI);
		if (poiUri != null) {
			new PoiFetchTask(this, this).execute(poiUri);
		}
	}
	
	public final void updateLocation(RTLocation rtLocation, boolean isLocate) {
		// Fixes that arrive while the activity is closing are dropped.
		if (super.isFinishing())
			return;
		
		if(rtLocation == null)
			return;
		
		locationOverlay.updateLocation(rtLocation);
		
		mapTools.setHeading(rtLocation.getHeading());
		// Only locate-mode updates recentre the map; other updates just move the marker and
		// heading.
		if(isLocate)
		    super.mapCore.getEngine().setCenter(rtLocation);
	}
	
	/**
	 * 从mapcontainer中去掉自己的locationoverlay
	 */
	@Override
	protected final void releaseResources() {
		super.releaseResources();
		if (locationOverlay != null) {
			overlayContainer.removeOverlay(locationOverlay);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Every overlay is cleared from the container before the base class tears down.
		overlayContainer.clear();
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The Uri comes from the new intent parameter. onNewIntent does not replace what
		// getIntent() returns, so reading from getIntent() here would give the original launch
		// intent.
		Uri poiUri = (Uri) intent.getParcelableExtra(BUNDLE_KEY_URI);
		if (poiUri != null)
			new PoiFetchTask(this, this).execute(poiUri);
		
	}
}
