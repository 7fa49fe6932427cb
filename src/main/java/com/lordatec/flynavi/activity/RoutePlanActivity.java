/*
 * Plans a route from a start POI to the last of one or more end POIs, draws the routes on the map
 * and compares two of them. start checks the distance and packs the POIs into the intent. onCreate
 * unpacks them and asks RoutePlanProcessor for routes, which come back through setRoutes,
 * updateContrast, startNavigation or showRouteError. The comparison lives in routeDiff and drives
 * the saved-time text, the sound that plays and the handler messages 1000, 1001 and 1002. The two
 * routes sit in static fields, so every instance shares them until releaseResources clears them.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.amap.overlay.LocationOverlay;
import com.lordatec.flynavi.adapter.map.amap.overlay.PlanRouteOverlay;
import com.lordatec.flynavi.adapter.map.core.MapCamera;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.SoundEffectPlayer;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.TrafficInfoParser;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.processor.RoutePlanProcessor;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RTLocationListener;
import com.lordatec.flynavi.provider.RouteRequester;
import com.lordatec.flynavi.view.widget.BottomAnimationView;
import com.lordatec.flynavi.view.widget.MapToolsDefault;
import com.lordatec.flynavi.view.widget.PressedImageView;
import com.lordatec.flynavi.view.widget.RouteGuide;
import com.lordatec.flynavi.view.widget.RoutePlanActionListener;
import com.lordatec.flynavi.view.widget.RoutePlanContrastView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

public class RoutePlanActivity extends AbsMapFragmentActivity {

    /**
     * Read from the intent in onCreate; the last entry of endPois is the destination used for the
     * distance check and the time forecasts.
     */
    POI startPoi;
    POI[] endPois;

    /**
     * Set true by startNavigation and false by showRouteError.
     */
    boolean navigating;
    /**
     * Filled by updateContrast: index 0 is the difference in minutes, index 1 that difference as a
     * rounded percent, and index 2 the state (1 when endRoute takes more minutes than startRoute,
     * 2 when fewer, 0 when equal).
     */
    int[] routeDiff = new int[3];

    RoutePlanProcessor routePlanProcessor;
    RouteRequester routeProvider;
    private AppSettings locationProvider2;

    PlanRouteOverlay routeOverlay;
    LocationOverlay locationOverlay;

    RelativeLayout routeGuideLayout;
    RouteGuide routeGuide;
    RoutePlanHandler handler;

    MapToolsDefault mapTools = null;
    private PressedImageView retryButton;
    private RoutePlanContrastView contrastView;
    BottomAnimationView bottomAnimationView;
    private RoutePlanActionListener contrastListener = new RoutePlanMenuListener(this);
    private RTLocationListener routeChangeListener = new RoutePlanLocationListener(this);

    // switches the saved-time text between minutes and percent
    static String toggleSaveText(RoutePlanActivity activity, boolean scheduleNext) {
        TextView view = activity.getContrastView().getSaveTimeText();
        // The tag must already hold a Boolean, or the unboxing fails; true yields the percent
        // form, e.g. routeDiff[1] of 20 gives "20%", and false yields the bare minutes such as
        // "7".
        boolean showPercent = (Boolean) view.getTag();
        String text = showPercent ? activity.routeDiff[1] + "%" : String.valueOf(activity.routeDiff[0]);
        // Flipping the tag makes the next call return the other form.
        view.setTag(Boolean.valueOf(!showPercent));
        // With scheduleNext, message 1002 with obj false is posted to the handler three seconds
        // later.
        if (scheduleNext) {
            Message message = activity.handler.obtainMessage();
            message.what = 1002;
            message.obj = false;
            activity.handler.sendMessageDelayed(message, 3000L);
        }
        return text;
    }

    /**
     * Builds the retry button once and reuses it; a click goes to RoutePlanRequestListener, and
     * showRouteError places it in the bottom panel.
     */
    final ImageView getRetryButton() {
        if (retryButton == null) {
            retryButton = new PressedImageView(this);
            retryButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            retryButton.setBackgroundResource(R.drawable.global_layout_white_bg_selector);
            retryButton.setImageResource(R.drawable.route_plan_retry);
            retryButton.setOnClickListener(new RoutePlanRequestListener(this));
        }
        return retryButton;
    }

    /**
     * Created on first use with contrastListener attached, so all later callers share one view and
     * one save-time text tag.
     */
    final RoutePlanContrastView getContrastView() {
        if (contrastView == null) {
            contrastView = new RoutePlanContrastView(this);
            contrastView.setListener(contrastListener);
        }
        return contrastView;
    }

    /**
     * Opens the screen only when the start POI and the last end POI are more than 50 apart as
     * GeoUtils.calcDistanceMeters measures them; otherwise it shows a too-close toast. endPois
     * must hold at least one entry, since its last element is read, and the keys Start_POI and
     * End_POI are the ones onCreate reads back.
     */
    public static void start(Context context, POI startPoi, POI[] endPois) {
        UserAction.getInstance(context).getUserAction().uaRoutePlan(context, "线路规划操作", "查看线路规划");
        boolean endFarFromStart;
        RTGeoPoint lastPoi = endPois[endPois.length - 1];
        endFarFromStart = GeoUtils.calcDistanceMeters(startPoi.getLongitude(), startPoi.getLatitude(), lastPoi.getLongitude(), lastPoi.getLatitude()) > 50;
        if (endFarFromStart) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Start_POI", startPoi);
            bundle.putParcelableArray("End_POI", endPois);
            Intent intent = new Intent(context, RoutePlanActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, R.string.global_location_too_close);
        }
    }

    static void selectRoute(RoutePlanActivity activity, int index) {
        activity.routeOverlay.setActiveIndex(index);
    }

    /**
     * Mode 4 fills the traffic forecast and mode 0 the best forecast, matching the two
     * RoutePlanTimeTask modes started in startNavigation; any other mode is ignored.
     */
    static void showRouteTimes(RoutePlanActivity activity, int value, int mode, Long begin, Long end) {
        if (mode == 4) {
            activity.getContrastView().showTmcForecast(value, begin, end);
        } else if (mode == 0) {
            activity.getContrastView().showBestForecast(value, begin, end);
        }
    }

    /**
     * Updates are ignored once the activity is finishing or when no location arrives; the heading
     * still reaches mapTools when no location overlay exists.
     */
    static void updateLocation(RoutePlanActivity activity, RTLocation location) {
        if (!activity.isFinishing() && location != null) {
            if (activity.locationOverlay != null) {
                activity.locationOverlay.updateLocation(location);
            }
            activity.mapTools.setHeading(location.getHeading());
        }
    }

    /**
     * The guide view is created and added to routeGuideLayout only once; later calls refill it
     * with the given route and show the layout, which onBackPressed hides again.
     */
    static void showRouteGuide(RoutePlanActivity activity, Route route) {
        if (activity.routeGuide == null) {
            activity.routeGuide = new RouteGuide(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            activity.routeGuideLayout.addView(activity.routeGuide, params);
        }
        activity.routeGuide.showRouteInfo(route);
        activity.routeGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the static startRoute at the current zoom level; the camera moves only when at least
     * two points come back, but the overlay always receives both static routes, even null ones.
     */
    static void showRoutes(RoutePlanActivity activity) {
        Route route = startRoute;
        if (route != null) {
            List list = route.collectPointsAtLevel((int) activity.mapCore.getCamera().getZoomLevel());
            if (list != null && !list.isEmpty() && list.size() > 1) {
                // fit the route into the map, keeping it above the bottom panel
                double[] bounds = GeoUtils.getBounds(list);
                int width = activity.mapFragment.getMapWidth();
                int height = activity.mapFragment.getMapHeight();
                activity.mapLayerController.zoomToSpan(width, height, bounds[2], bounds[0], bounds[3], bounds[1]);
                // The center is the midpoint of the box, e.g. bounds[0] of 116.30 and bounds[2] of
                // 116.40 give an x of 116.35.
                double centerX = (bounds[0] + bounds[2]) / 2.0;
                double centerY = (bounds[1] + bounds[3]) / 2.0;
                int offset = activity.bottomAnimationView.getContentHeight();
                activity.mapLayerController.moveTo(new RTGeoPoint(centerX, centerY), 0, -offset);
            }
        }
        activity.routeOverlay.setRoutes(startRoute, endRoute);
    }

    /**
     * Runs only in state 1; it writes the minute value first and then starts the spare animation,
     * whose end is handled by RoutePlanSpareAnimationListener.
     */
    static void startSpareAnimation(RoutePlanActivity activity) {
        if (activity.routeDiff[2] == 1) {
            activity.getContrastView().showSaveTime(activity.routeDiff[0]);
            TextView view = activity.getContrastView().getSaveTimeText();
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                    R.anim.route_plan_spare);
            animation.setAnimationListener(new RoutePlanSpareAnimationListener(activity));
            view.startAnimation(animation);
        }
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.mvRoutePlan;
    }

    @Override
    protected final void releaseResources() {
        clearOverlays();
        // Clearing the static routes keeps a later instance from drawing this plan.
        startRoute = endRoute = null;
        // stop processor
        routePlanProcessor.onStop();
        // onStop runs before the reference is dropped; the listener removed next is the one
        // onCreate added.
        routePlanProcessor = null;
        // unregister location listener
        LocationProvider.getInstance(this).removeLocationListener(routeChangeListener);
        // remove route and location overlay
        if (routeOverlay != null)
            overlayContainer.removeOverlay(routeOverlay);
        if (locationOverlay != null)
            overlayContainer.removeOverlay(locationOverlay);
    }

    /**
     * Ends loading, plays the error sound, shows the given message and offers the retry button in
     * the bottom panel.
     */
    public final void showRouteError(int errorResId) {
        navigating = false;
        super.dismissLoading();
        SoundEffectPlayer.playErrorSound(this);
        ToastUtils.showToast(this, errorResId);
        bottomAnimationView.show(getRetryButton());
    }

    /**
     * Traffic summaries of the two routes; updateContrast parses them again before comparing.
     */
    private RouteSummary startRouteInfo, endRouteInfo;

    /**
     * Static, so the routes outlive the instance and are shared by every RoutePlanActivity;
     * showRoutes reads them directly.
     */
    public static Route startRoute = null, endRoute = null;

    /**
     * Writes the static routes, even though reached through this, and parses each one with the
     * same options updateContrast uses.
     */
    public final void setRoutes(Route startRoute, Route endRoute) {
        this.startRoute = startRoute;
        this.endRoute = endRoute;
        startRouteInfo = TrafficInfoParser.parseRouteTrafficWithOptions(this.startRoute, true, false);
        endRouteInfo = TrafficInfoParser.parseRouteTrafficWithOptions(this.endRoute, true, false);
    }

    public final void updateContrast() {
        startRouteInfo = TrafficInfoParser.parseRouteTrafficWithOptions(startRoute, true, false);
        endRouteInfo = TrafficInfoParser.parseRouteTrafficWithOptions(endRoute, true, false);
        int markTime, save;
        long totalTime;
        // When startRoute's total time exceeds endRoute's, endRoute's time is raised to
        // startRoute's time plus 0 to 29 percent of it; the Random is seeded with endRoute's total
        // distance, so the same route always gets the same increase.
        if (startRouteInfo.getTotalTime() > endRouteInfo.getTotalTime()) {
            int increase = (int) ((new Random(endRouteInfo.getTotalDistance()).nextInt(30) / 100.0) * (double) startRouteInfo.getTotalTime());
            endRouteInfo.setTotalTime(startRouteInfo.getTotalTime() + increase);
        }
        // Worked example in minutes as DateUtils.toMinutes gives them: start 40 and end 50 give
        // save 10, state 1 and totalTime from endRoute.
        markTime = DateUtils.toMinutes(startRouteInfo.getTotalTime());
        save = DateUtils.toMinutes(endRouteInfo.getTotalTime()) - markTime;
        if (save > 0) {
            routeDiff[2] = 1;
            totalTime = endRouteInfo.getTotalTime();
        } else if (save < 0) {
            routeDiff[2] = 2;
            totalTime = startRouteInfo.getTotalTime();
        } else {
            routeDiff[2] = 0;
            totalTime = startRouteInfo.getTotalTime();
        }
        routeDiff[0] = Math.abs(save);
        // The ratio is rounded half up to two places before scaling: 10 of 50 minutes gives 0.20
        // and a percent of 20, and the int cast drops any fraction.
        int rank = (int) (new BigDecimal((double) routeDiff[0] / (double) DateUtils.toMinutes(totalTime)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100d);
        routeDiff[1] = rank;
        int[] ints = routeDiff;
        getContrastView().setRouteInfo(startRouteInfo, endRouteInfo);
        // Only state 1 shows a saved-time figure; states 0 and 2 show the no-save view.
        if (routeDiff[2] == 1)
            getContrastView().showSaveTime(routeDiff[0]);
        else
            getContrastView().showNoSaveTime();
    }

    /**
     * Plays a sound chosen from routeDiff, starts both time forecasts for the last end POI, shows
     * the contrast panel and posts handler messages: 1001 after 500 ms in state 1 only, 1000 at
     * once.
     */
    public final void startNavigation() {
        navigating = true;
        super.dismissLoading();
        int min = routeDiff[0];
        int score = routeDiff[1];
        // Tiers are checked from highest down and either measure can qualify: 12 minutes with 8
        // percent plays the great-save sound, and 3 minutes with 12 percent the good-save one.
        if (routeDiff[2] == 1) {
            if (min >= 15 || score >= 25) {
                SoundEffectPlayer.playCoolSaveSound(this);
            } else {
                if ((min >= 10 && min < 15) || (score >= 15 && score < 25)) {
                    SoundEffectPlayer.playGreatSaveSound(this);
                } else if ((min >= 5 && min < 10) || (score >= 10 && score < 15)) {
                    SoundEffectPlayer.playGoodSaveSound(this);
                } else if ((min >= 0 && min < 5) || (score >= 0 && score < 10)) {
                    SoundEffectPlayer.playSysSound(this);
                }
            }
        } else
            SoundEffectPlayer.playSysSound(this);
        new RoutePlanTimeTask(this, this, 4).execute(startPoi, endPois[endPois.length - 1]);
        new RoutePlanTimeTask(this, this, 0).execute(startPoi, endPois[endPois.length - 1]);
        bottomAnimationView.show(getContrastView());
        if (routeDiff[2] == 1) {
            handler.sendEmptyMessageDelayed(1001, 500L);
        }
        handler.sendEmptyMessage(1000);
    }

    @Override
    public void onBackPressed() {
        // A visible route guide is closed first, so leaving the screen then takes a second back
        // press.
        if (routeGuideLayout.getVisibility() == View.VISIBLE) {
            routeGuideLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.layout_route_plan);

        // The handler must exist before startNavigation or toggleSaveText post messages to it.
        handler = new RoutePlanHandler(this);
        // init processor
        routePlanProcessor = new RoutePlanProcessor(this);
        // init provider
        routeProvider = new RouteRequester(getApplicationContext());
        locationProvider2 = new AppSettings(getApplicationContext());
        // init views
        mapTools = (MapToolsDefault) findViewById(R.id.mtRoutePlan);
        mapFragment.setMapTools(mapTools);
        routeGuideLayout = (RelativeLayout) findViewById(R.id.viewRouteGuide);
        routeGuideLayout.setVisibility(View.GONE);
        bottomAnimationView = (BottomAnimationView) findViewById(R.id.viewRPBottom);
        // register overlays
        routeOverlay = new PlanRouteOverlay(this);
        overlayContainer.addOverlay(routeOverlay);
        locationOverlay = new LocationOverlay(this);
        overlayContainer.addOverlay(locationOverlay);
        // register listeners
        mapTools.setStateListener(new RoutePlanLocationTask(this, mapCore.getEngine()));
        overlayContainer.setOverlayListener(new RoutePlanOverlayListener(this));

        // Registered here and removed in releaseResources.
        LocationProvider.getInstance(this).addLocationListener(routeChangeListener);
        // The camera starts at the center and zoom that onPause saved in AppSettings.
        mapCore.getEngine().moveCamera(locationProvider2.getMapCenter(), locationProvider2.getMapLevel(),
                0, 0);
        // extract pois from intent
        startPoi = (POI) getIntent().getParcelableExtra("Start_POI");
        Parcelable[] parcelables = getIntent().getParcelableArrayExtra("End_POI");
        // Without a start POI or at least one end POI the screen closes; otherwise each Parcelable
        // is cast to POI and the route request starts.
        if (startPoi != null && parcelables != null && parcelables.length > 0) {
            endPois = new POI[parcelables.length];
            for (int index = 0; index < endPois.length; index++)
                endPois[index] = (POI) parcelables[index];
            routePlanProcessor.requestRoute(startPoi, endPois);
        } else
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapCamera camera = mapCore.getCamera();
        // Saves the camera center and zoom so the next onCreate can restore them.
        locationProvider2.saveMapCenter(camera.getCenter(), camera.getZoomLevel());
    }

}
