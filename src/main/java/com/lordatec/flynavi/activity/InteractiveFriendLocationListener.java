/*
 * Connects friend-location widget events to the interactive travel activity. Tapping a friend
 * starts route planning from the user's location to that friend. Toggling route display hands the
 * route to the camera adapter, or clears it with null. A change in the friend's location recenters
 * the map layer on that friend.
 */
package com.lordatec.flynavi.activity;

import android.util.Log;

import com.lordatec.flynavi.model.FriendLocation;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.view.widget.FriendLocationListener;

final class InteractiveFriendLocationListener implements FriendLocationListener {

    final InteractiveTravelActivityV2 activity;
    
    InteractiveFriendLocationListener(InteractiveTravelActivityV2 activity) {
        this.activity = activity;
    }   
    
    @Override
    public final void onFriendClicked(FriendLocation location) {
        RoutePlanActivity.start(activity, activity.getMyLocationPoi(), new POI[]{ location.toPoi() });
    }

    @Override
    public final void onMapModeChanged(boolean isShow, Route routeInfo) {
        Log.i("FriendLocation", "--onShowRouteCheckedChange  isShow = " + isShow + " routeInfo = " + routeInfo);
        // routeInfo is used only when isShow is true; the false branch ignores it.
        if (isShow) {
            activity.cameraAdapter.setRouteData(routeInfo);
        } else {
            activity.cameraAdapter.setRouteData(null);
        }
    }

    @Override
    public final void onFriendLocationChanged(FriendLocation location) {
        activity.mapLayerController.setCenter(location);
    }
    
}
