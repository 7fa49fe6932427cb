/*
 * Runs one friend-location poll per message on the tracker's worker thread. Each pass fetches the
 * friend's position and route, names the spot through the POI locator and stores the result as the
 * tracker's lastLocation. It then decides whether to schedule the next poll two minutes later, and
 * posts a loading, location or error notifier to the callback handler. A pass counts as a first
 * query when lastLocation is null, which requestFriend ensures for a newly chosen friend.
 */
package com.lordatec.flynavi.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lordatec.flynavi.common.net.response.RealTimeResponse;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ErrorCodeException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.model.FriendLocation;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

final class TrackerHandler extends Handler {
    final FriendLocationTracker tracker;

    public TrackerHandler(FriendLocationTracker tracker, Looper looper) {
        super(looper);
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        ProviderError noticeType = null;
        RouteSettings naviInfo;
        Route routeInfo;
        boolean firstQuery = tracker.lastLocation == null;
        FriendInfo friendInfo = (FriendInfo)msg.obj;
        try {
            if (firstQuery && tracker.listener != null) {
                // Loading is announced only on a first query, before the blocking network work
                // starts.
                tracker.callbackHandler.post(new LoadingNotifier(tracker));
            }
            RTLocation location;
            RealTimeResponse friendPosResp;
            String friendId;
            int routeId;
            friendId = friendInfo.getRtUid();
            // -1 when there is no previous route; otherwise the previous route's source id is
            // sent, so a stored route with id 7 asks the server about route 7.
            routeId = tracker.lastLocation == null || tracker.lastLocation.getRouteInfo() == null ? -1
                    : tracker.lastLocation.getRouteInfo().getSourceId();
            friendPosResp = tracker.locationFetcher.queryFriendRoute(friendId, routeId);
            if ((location = friendPosResp.getLocation()) == null) {
                // A null location leaves lastLocation unchanged and is reported as InvalidError.
                noticeType = ProviderError.InvalidError;
            } else {
                // Type 2 makes the map-point string the title when no place is within 25 m.
                String poiName = tracker.poiFinder.findPoiAt(location, 2).getTitle();
                FriendLocation lastLocation = FriendLocation.fromLocation(location);
                lastLocation.setFriendInfo(friendInfo);
                lastLocation.setName(poiName);
                naviInfo = friendPosResp.getInfo();
                routeInfo = friendPosResp.getPoiInfo();
                lastLocation.setNaviInfo(naviInfo);
                // Route info is kept only while navigation info is present: a new route wins,
                // otherwise the previous one carries over. Without navigation info the new
                // location has no route, so the next poll sends -1.
                if (naviInfo != null) {
                    if (routeInfo != null) {
                        lastLocation.setRouteInfo(routeInfo);
                    } else if (tracker.lastLocation != null) {
                        lastLocation.setRouteInfo(tracker.lastLocation.getRouteInfo());
                    }
                }
                tracker.lastLocation = lastLocation;
            }
        } catch (Exception e) {
            // Error codes other than not_friend and not_share_location map to no error, so such a
            // pass still reschedules and reports a location callback with whatever lastLocation
            // holds.
            if (e instanceof ErrorCodeException) {
                ErrorCodeException ec = (ErrorCodeException)e;
                switch (ec.getErrorCode()) {
                    case not_friend:
                        noticeType = ProviderError.FriendshipError;
                        break;
                    case not_share_location:
                        noticeType = ProviderError.LocationAllowedError;
                        break;
                    default:
                        noticeType = null;
                        break;
                }
            } else if (e instanceof LoginRequiredException) {
                noticeType = ProviderError.PasswordError;
            } else if (e instanceof AccountException) {
                noticeType = ProviderError.SessionError;
            } else if (e instanceof NetworkException) {
                noticeType = ProviderError.NetError;
            } else {
                noticeType = ProviderError.ServiceError;
            }
            e.printStackTrace();
        }

        // Reschedules when a first query reported no error, or on any later query unless login or
        // session failed. A first query that reports an error therefore stops polling, while later
        // failures such as network errors keep polling every 120 s until stop() quits the looper.
        if (firstQuery && noticeType == null
            || !firstQuery && ProviderError.PasswordError != noticeType
                && ProviderError.SessionError != noticeType) {
            // 需要重新查询
            Message message = tracker.workHandler.obtainMessage();
            message.what = 1;
            message.obj = friendInfo;
            // 2min
            tracker.workHandler.sendMessageDelayed(message, 120 * 1000);
            Log.i("FriendLocation", "------------------mWorkHandler.sendMessageDelayed 120000");
        }

        // Callback for location result;
        FriendLocation location2 = tracker.lastLocation;
        // With no listener, results are still stored in lastLocation, but nothing is posted.
        if (tracker.listener != null) {
            if (noticeType != null) {
                tracker.callbackHandler.post(new ErrorNotifier(tracker, firstQuery, noticeType));
            } else {
                tracker.callbackHandler.post(new LocationNotifier(tracker, firstQuery, location2));
            }
        }
    }
}
