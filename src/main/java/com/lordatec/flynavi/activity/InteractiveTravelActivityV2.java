/*
 * Shows a friend's live position, and optionally their route, on a map beside the user's own
 * location. onCreate adds three overlays (own location, route, friend marker list), attaches a
 * FriendListFragment and starts a FriendLocationTracker. The tracker's results come back through
 * the LocationListener2 callbacks via a main-looper handler. onLocationUpdated redraws the friend
 * marker, the bottom panel and the route, while onError clears them only on the first request.
 * onDestroy stops the tracker before removing the overlays.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.FriendListFragment;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.amap.overlay.RouteOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.overlay.FriendLocationOverlayAdapter;
import com.lordatec.flynavi.adapter.map.core.overlay.ListPoiOverlay;
import com.lordatec.flynavi.model.FriendLocation;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.provider.FriendLocationTracker;
import com.lordatec.flynavi.provider.LocationListener2;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.ProviderError;
import com.lordatec.flynavi.view.dialog.LoadingDialogHelper;
import com.lordatec.flynavi.view.widget.BottomAnimationViewV2;
import com.lordatec.flynavi.view.widget.FriendLocationView;
import com.lordatec.flynavi.view.widget.FriendLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友实时位置和路线展现页
 */
public class InteractiveTravelActivityV2 extends AbsMapFragmentActivity implements View.OnClickListener,LocationListener2 {
	private MapCallbacks mapTools;
	private LocationOverlay locationAdapter;
	/**
	 * Draws the friend's route; it is given the route or cleared on every location update.
	 */
	RouteOverlay cameraAdapter;
    private ListPoiOverlay overlayManager;
    /**
     * Supplies the friend marker items shown by overlayManager.
     */
    FriendLocationOverlayAdapter friendOverlayAdapter;
	private LoadingDialogHelper loadingDialog;

	BottomAnimationViewV2 bottomAnimationView;
	ImageButton  friendListButton;

    private FriendListFragment friendListFragment;
    FriendLocationTracker  friendProvider;

    public static void start(Context context){
        Intent intent = new Intent(context, InteractiveTravelActivityV2.class);
        context.startActivity(intent);
    }

	/**
	 * 更新地图上的当前定位及箭头方向
	 */
	public final void updateLocation(RTLocation location, boolean updateToProvider) {
		// Ignored while the activity is finishing or for a null fix, so late callbacks do not
		// reach the overlays.
		if (super.isFinishing() || location == null) {
			return;
		}
		locationAdapter.updateLocation(location);
		mapTools.setHeading(location.getHeading());
		// The overlay and heading update in every case; only when asked is the location also
		// passed to the overlay container.
		if (updateToProvider) {
			overlayContainer.setLocation(location);
		}
	}

	@Override
	protected final int getFragmentContainerId() {
		return R.id.mapFragment;
	}

	/**
	 * 弹出相关 dialog
	 */
	@Override
	public final void onLoading() {
		String message = getString(R.string.loading);
		loadingDialog.showDialog(message, false, null);
	}

    @Override
    public final void onLocationUpdated(boolean isFirstRequest, FriendLocation friendLocation) {
        // Any loading dialog opened by onLoading is closed first.
        loadingDialog.dismissDialog();
        Log.i("FriendLocation","onLocationChanged isFirstRequest = "+isFirstRequest+" friendLocation = "+friendLocation);
        // The single friend location is wrapped in a one-item list for the adapter.
        List<FriendLocation> list = new ArrayList<FriendLocation>();
        list.add(friendLocation);
        friendOverlayAdapter.setItems(list);
        // Level 0 must produce a FriendLocationView, as the cast below assumes.
        overlayManager.setLevel(0);
        FriendLocationView locationView = (FriendLocationView) overlayManager.getCurrentView();
        locationView.setListener(locationViewListener);
        // On the first result the friend list gives way to the location panel. Later results only
        // re-show the panel if it already displays a friend view, so another panel the user opened
        // is not replaced.
        if(isFirstRequest){
            friendListFragment.hide();
            bottomAnimationView.show(locationView);
        }
        View view = bottomAnimationView.getCurrentView();
        if(view!=null&&view instanceof  FriendLocationView){
            bottomAnimationView.show(locationView);
        }
        // The route is drawn only while the panel's route option is checked; otherwise it is
        // cleared.
        if(locationView.isRouteChecked()){
            Route route = friendLocation.getRouteInfo();
            cameraAdapter.setRouteData(route);
        }else{
            cameraAdapter.setRouteData(null);
        }
    }


    @Override
    public final void onError(boolean isFirstRequest, ProviderError providerError) {
        loadingDialog.dismissDialog();
        Log.i("FriendLocation","onError isFirstRequest = "+isFirstRequest+" errorState = "+providerError);
        // Only a first-request error clears the panel, route and markers and shows the error;
        // later errors keep the last shown position.
        if (isFirstRequest) {
            View view = bottomAnimationView.getCurrentView();
            if(view!=null&&view instanceof FriendLocationView){
                bottomAnimationView.hide();
            }
            cameraAdapter.setRouteData(null);
            friendOverlayAdapter.setItems(null);
            if(providerError!=null){

                    providerError.showError(this);

            }
        }
    }

    /**
     * Listener handed to each FriendLocationView in onLocationUpdated.
     */
    FriendLocationListener locationViewListener = new InteractiveFriendLocationListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.friendListButton:
                // Toggles the friend list between shown and hidden.
                if(friendListFragment.isHidden()){
                    friendListFragment.show();
                }else{
                    friendListFragment.hide();
                }
                break;
        }
    }

    /** 图层都已加入：重绘地图 */
    private void initMapLayers() {
        mapLayerController.refresh();
    }

    /** 移除好友位置图层和当前位置图层 */
    private void releaseMapLayers() {
        // Removes the friend and own-location overlays; the route overlay is removed separately in
        // onDestroy.
        overlayContainer.removeOverlay(overlayManager);
        overlayContainer.removeOverlay(locationAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_interactive_travel_v2);
        this.loadingDialog = new LoadingDialogHelper(this);
        friendProvider = new FriendLocationTracker(this);

        // 处理 action bar 的标题
        String title = getString(R.string.interactive_traval);
        TextView textView = ((TextView) findViewById(R.id.tvTitle));
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);

        mapTools = (MapCallbacks) findViewById(R.id.mapTools);
        bottomAnimationView = (BottomAnimationViewV2)findViewById(R.id.bottomAnimationView) ;

        mapFragment.setMapTools(mapTools);

        locationAdapter = new LocationOverlay(this);
        overlayContainer.addOverlay(locationAdapter);

        friendListButton = (ImageButton) findViewById(R.id.friendListButton);
        friendListButton.setOnClickListener(this);

        // 互动出行的地图只显示位置：不响应点击（pause）和长按（resume）
        mapCore.pause();
        mapCore.resume();

        // The map tools report their state to a CurrentLocationTask bound to the map engine.
        mapTools.setStateListener(new CurrentLocationTask(this, mapCore.getEngine()));

        InteractiveOverlayListener locationListener = new InteractiveOverlayListener(this);
        overlayContainer.setOverlayListener(locationListener);

        listenLocation(new InteractiveLocationCallback(this));


        // Tracker callbacks are posted to the main looper, so they run on the UI thread, where
        // they touch views.
        friendProvider.setListener(this, new Handler(getMainLooper()));
        Bundle bundle = getIntent().getExtras();

		cameraAdapter = new RouteOverlay(this);
		cameraAdapter.clearFlags(19);
		overlayContainer.addOverlay(cameraAdapter);

        overlayManager = new ListPoiOverlay();
        friendOverlayAdapter = new FriendLocationOverlayAdapter(this);
        overlayManager.setAdapter(friendOverlayAdapter);
        overlayContainer.addOverlay(overlayManager);
        // The camera starts on the last known own position at a zoom chosen for the screen; with
        // no location it is not moved here.
        LocationProvider locationProvider = LocationProvider.getInstance(this);
        RTLocation location = locationProvider.getLocation(false);
        if(location!=null)
        mapLayerController.moveCamera(location, getZoomLevelForScreen(), 0.0F, 0.0F);

        // The fragment is built once from the launching intent's extras, and the button starts
        // selected because the list is shown.
        if(friendListFragment==null){
            friendListFragment =FriendListFragment.newInstance(bundle);
            friendListFragment.setFriendPanelListener(new InteractiveFriendPanelListener(this));
            getSupportFragmentManager().beginTransaction().add(R.id.layoutContainer,friendListFragment).commit();
            friendListButton.setSelected(true);
        }

        // Started only after the listener, overlays and fragment exist, so the first callback
        // finds them ready.
        friendProvider.start();
        initMapLayers();

    }

    @Override
    protected void onDestroy() {
        // The tracker is stopped before any overlay is removed.
        friendProvider.stop();
        if(cameraAdapter!=null)
        overlayContainer.removeOverlay(cameraAdapter);
        releaseMapLayers();
        super.onDestroy();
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
