/*
 * Wraps the native TBT turn-by-turn engine as one shared instance per process: it loads the native
 * library, sets up TBT with a TbtFrameAdapter callback, and forwards GPS fixes, network replies
 * and on/off settings to it. Route requests go through requestRoute, which sends one at a time and
 * keeps only the latest request that arrives while one is running. loadRoutes turns every route
 * TBT holds into Route objects with segments, links and shape points thinned per zoom level. It
 * keeps the strategy-0 route as primary and the strategy-4 route as secondary. Nearly every TBT
 * call is guarded by the initialized flag, which is set at the end of init and cleared by release.
 */
package com.lordatec.flynavi.adapter.navi;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.tbt.LocationCode;
import com.autonavi.tbt.NaviGuideItem;
import com.autonavi.tbt.RoadStatus;
import com.autonavi.tbt.TBT;
import com.autonavi.tbt.TmcBarItem;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.common.config.ScaleTable;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.PathConfig;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.ShapePoint;
import com.lordatec.flynavi.model.TrafficSegment;
import com.lordatec.flynavi.model.CameraInfo;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteRequest;
import com.lordatec.flynavi.model.RouteSegment;
import com.lordatec.flynavi.model.RouteSegment2;
import com.lordatec.flynavi.provider.NaviStatusMonitor;
import com.lordatec.flynavi.provider.StateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NaviEngine {

    /**
     * Lock used only for the second check inside getInstance.
     */
    private static Object instanceLock = new Object();
    private static NaviEngine instance = null;
    /**
     * Created in init and handed to TBT; requestRoute also uses it to report state 0 when TBT
     * returns request id 0.
     */
    private TbtFrameAdapter callback = null;

    /**
     * Passed unchanged to tbt.init, with USER_EMAIL, as the identifier and user arguments.
     */
    private static final String UNIQUE_IDENTIFIER = "YOUR_TBT_USER_CODE";
    private static final String USER_EMAIL = "0";

    public static int defaultRouteMode = 1;
    public static int defaultZoomLevel = 21;

    Context context = null;
    private boolean initialized = false;
    /**
     * Records what was last switched on in TBT, so the set*Enabled methods call open or close only
     * on a real change; the three true values match the open calls in init.
     */
    private boolean tmcOpen = true;
    private boolean trafficRadioOpen = true;
    private boolean trafficPanelOpen = true;
    private boolean cameraOpen = true;
    /**
     * Raw list of NaviListener; every access synchronizes on the list itself.
     */
    private ArrayList listeners = new ArrayList();

    /**
     * currentRequest is the last request sent to TBT, and loadRoutes copies its start and ends
     * into each Route; pendingRequest holds only the newest request made while another was in
     * flight.
     */
    private RouteRequest currentRequest = null;
    private RouteRequest pendingRequest = null;
    private boolean routeRequesting = false;
    private boolean routesLoaded = false;
    /**
     * Strong fields keep the loaded routes alive until stopNavi or clearRoutes drops them; after
     * that the weak references may still return a route until it is garbage collected. startNavi
     * and refreshRoutes read only the weak references.
     */
    private Route secondaryRoute = null;
    private Route primaryRoute = null;
    private WeakReference secondaryRouteRef = null;
    private WeakReference primaryRouteRef = null;
    /**
     * Set by startGpsNavi and read by reroute.
     */
    private int routeType = 0;
    private boolean naviStarted = false;
    TBT tbt = null;
    /**
     * Source id last selected in TBT, or -1 for none; it lets selectRouteIfChanged skip a repeated
     * selectRoute call, so any direct tbt.selectRoute call must update it too.
     */
    int selectedRoute = -1;


    /**
     * Registered with NaviStatusMonitor in init and removed again in release.
     */
    private StateListener stateListener = new NaviStateListener(this);

    /**
     * Calls init at once, so the instance is ready before getInstance returns it.
     */
    private NaviEngine(Context context) {
        super();
        this.context = context;
        this.init();
    }

    static {
        // Runs when the class is first initialized, before any TBT object is created in init.
        System.loadLibrary("tbt");
    }

    /**
     * Double-checked creation; it keeps only the application context, and the context passed to
     * every later call is ignored.
     */
    public static NaviEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new NaviEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Turns the flat coordinate array of one segment (pairs x0,y0,x1,y1,...) into ShapePoints.
     * Each point gets a type code: 2 or 4 for the first point of the first or a later segment, 3
     * or 5 for the last point of the last or another segment, and 0 for inner points. It also gets
     * the meters left to the route end and the traffic item covering it. Returns null when not
     * initialized or TBT has no coordinates.
     */
    private List buildSegmentShapePoints(int segmentIndex, int segNum, List trafficSegments) {
        List l = null;
        if (!this.initialized) {
            return l;
        }
        double[] coor = tbt.getSegCoor(segmentIndex);
        if (coor == null) {
            return null;
        }
        l = new ArrayList();
        int segLength = tbt.getSegLength(segmentIndex);

        // partialSums holds the cumulative length of the traffic items; for item lengths 100 and
        // 50 it is [100, 150].
        boolean hasTrafficSegment = false;
        int[] partialSums = null;
        if (trafficSegments != null && !trafficSegments.isEmpty()) {
            hasTrafficSegment = true;
            partialSums = new int[trafficSegments.size()];
            for (int i = 0; i < trafficSegments.size(); i++) {
                if (i == 0) {
                    partialSums[i] = ((TrafficSegment) trafficSegments.get(i)).getLength();
                } else {
                    int previousLength = partialSums[i - 1];
                    partialSums[i] = previousLength
                            + ((TrafficSegment) trafficSegments.get(i)).getLength();
                }
            }
        }

        double length = 0;
        int size = coor.length / 2;
        ShapePoint previous = null;
        for (int i = 0; i < size; i++) {
            ShapePoint p = new ShapePoint((float) coor[i * 2], ((float) coor[i * 2 + 1]));

            int index;
            int lane;
            TrafficSegment item = null;
            if (i == 0) {
                if (segmentIndex == 0) {
                    // The first point's remaining distance is the route length minus the length of
                    // all earlier segments; on segment 0 that is the whole route length.
                    index = 2;
                    lane = this.tbt.getRouteLength();
                } else {
                    index = 4;
                    lane = this.tbt.getRouteLength() - getSegmentOffset(segmentIndex);
                }
                if (hasTrafficSegment) {
                    item = (TrafficSegment) trafficSegments.get(0);
                }
            } else if (i == size - 1) {
                // The last point of the final segment has 0 m left; on other segments the
                // segment's own length is also subtracted.
                if (segmentIndex + 1 == segNum) {
                    index = 3;
                    lane = 0;
                } else {
                    index = 5;
                    lane = this.tbt.getRouteLength() - getSegmentOffset(segmentIndex) - segLength;
                }
                if (hasTrafficSegment) {
                    item = (TrafficSegment) trafficSegments.get(trafficSegments.size() - 1);
                }
            } else {
                // Inner points take the previous point's remaining distance minus the geodesic
                // step, so any error in the steps builds up along the segment.
                double distance = GeoUtils.calcDistanceMeters(previous.getX(), previous.getY(),
                        p.getX(), p.getY());
                index = 0;
                lane = (int) (previous.getRemainDistance() - distance);
                length += distance;
                if (hasTrafficSegment) {
                    // Picks the first item whose cumulative end is at or beyond the distance
                    // walked so far; with sums [100, 150], 120 m gives the second item, and more
                    // than 150 m leaves the point with no item.
                    for (int j = 0; j < trafficSegments.size(); j++) {
                        if (length <= partialSums[j]) {
                            item = (TrafficSegment) trafficSegments.get(j);
                            break;
                        }
                    }
                }
            }

            p.setSegmentIndex(segmentIndex);
            p.setPointIndex(i);
            p.setPointType(index);
            p.setRemainDistance(lane);
            p.setTrafficSegment(item);

            l.add(p);

            previous = p;
        }

        return l;
    }

    /**
     * Keeps the first and last points and any inner point whose remaining distance is at least
     * ScaleTable.scaleOf(level) below that of the last kept point. previous always holds the last
     * kept point, because a dropped point resets p to it. With a scale of 50 and a kept point at
     * 1000 m, a point at 980 m is dropped and one at 940 m is kept. Null input gives null.
     */
    private static List thinShapePoints(int level, List shapePoints) {
        List l = null;
        ShapePoint p;
        int index;
        if (shapePoints == null) {
            return l;
        }
        l = new ArrayList();
        int size = shapePoints.size();
        ShapePoint previous = null;
        for (index = 0; index < size; index++) {
            p = (ShapePoint) shapePoints.get(index);
            if (index == 0) {
                l.add(p);
            } else if (index == size - 1) {
                l.add(p);
                p = previous;
            } else if (previous.getRemainDistance() - p.getRemainDistance() >= ScaleTable.scaleOf(level)) {
                l.add(p);
            } else {
                p = previous;
            }
            previous = p;
        }
        return l;
    }

    /**
     * Only route types 0 (primary) and 4 (secondary) resolve to a route, through the weak
     * references; any other type, or a route already collected, does nothing. The route is
     * selected in TBT before navigation starts.
     */
    private void startNavi(int routeType, boolean isSimulate) {
        String test = "INTBT: startNavi" + routeType + "-isSimulate:" + isSimulate;
        PathConfig.init();
        if (!this.initialized) {
            return;
        }
        Route r = null;
        switch (routeType) {
            case 0:
                r = this.primaryRouteRef != null ? (Route) this.primaryRouteRef.get() : null;
                break;
            case 4:
                r = this.secondaryRouteRef != null ? (Route) this.secondaryRouteRef.get() : null;
                break;
        }
        if (r != null) {
            selectRouteIfChanged(r.getSourceId());
            this.naviStarted = true;
            // Simulated runs call TBT directly. Real runs start a StartNaviThread and announce the
            // start with a local broadcast.
            if (isSimulate) {
                tbt.startEmulatorNavi();
            } else {

                new StartNaviThread(this).start();
                Intent intent = new Intent("com.lordatec.startNavi");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Reads times and road status from whichever route TBT has selected, so the caller must select
     * this route first, as refreshRoutes does. Times of zero or below become 1, and status values
     * outside 0..3 are stored as 0.
     */
    private void refreshRouteTraffic(Route route) {
        if (!this.initialized) {
            return;
        }
        int totalTime = this.tbt.getRouteTime();
        route.setTotalTime(totalTime > 0 ? totalTime : 1);
        for (RouteSegment s : (List<RouteSegment>) route.getSegments()) {
            int segmentTime = this.tbt.getSegTime(s.getIndex());
            s.setTime(segmentTime > 0 ? segmentTime : 1);
            List items = s.getItems();
            if (items == null || items.isEmpty()) {
                continue;
            }
            for (TrafficSegment item : (List<TrafficSegment>) items) {
                if (!this.initialized) {
                    continue;
                }
                RoadStatus status = this.tbt.getRoadStatus(item.getCode());
                if (status == null) {
                    continue;
                }
                if (status.m_Status >= 0 && status.m_Status <= 3) {
                    item.setStatus(status.m_Status);
                } else {
                    item.setStatus(0);
                }
                item.setSpeed(status.m_Speed);
                item.setTime(status.m_PassTime);
            }
        }
    }

    /**
     * Despite its name, counts links per road class 0..10. Consecutive links with the same
     * non-blank name and class count once, so (A,2),(A,2),(B,2) gives num[2] = 2. Blank names
     * never merge, and classes outside 0..10 are ignored.
     */
    private static int[] countTrafficLevels(List routeSegments) {
        int[] num = new int[11];
        if (routeSegments == null || routeSegments.isEmpty()) {
            return num;
        }

        String previousRoadName = null;
        int previousRoadClass = -1;
        for (RouteSegment2 segment : (List<RouteSegment2>) routeSegments) {
            String roadName = segment.getRoadName();
            int roadClass = segment.getRoadClass();

            boolean isRepeated = false;
            if (!StringUtils.isBlank(roadName) && roadName.equals(previousRoadName)
                    && roadClass == previousRoadClass) {
                isRepeated = true;
            }

            if (!isRepeated) {
                int level = segment.getRoadClass();
                if (level >= 0 && level <= 10) {
                    num[level]++;
                }
            }
            previousRoadName = roadName;
            previousRoadClass = roadClass;
        }
        return num;
    }

    /**
     * Sends one request to TBT and returns its request id, or 0 when not initialized or the
     * request is null. The request's start and ends must be non-null.
     */
    private int doRequestRoute(RouteRequest request) {
        int routeId = 0;
        if (!this.initialized || request == null) {
            return routeId;
        }
        int strategy = -1;
        int mode = request.getMode();
        // request modes 0..5 are passed to TBT unchanged, anything else as -1
        switch (mode) {
            case 0:
                strategy = 0;
                break;
            case 1:
                strategy = 1;
                break;
            case 2:
                strategy = 2;
                break;
            case 3:
                strategy = 3;
                break;
            case 4:
                strategy = 4;
                break;
            case 5:
                strategy = 5;
                break;
        }
        POI start = request.getStart();
        POI[] end = request.getEnds();
        // Ends are flattened into longitude/latitude pairs, so two ends give four doubles and a
        // count of 2.
        double[] e = new double[end.length * 2];
        for (int i = 0; i < end.length; i++) {
            e[i * 2] = end[i].getLongitude();
            e[i * 2 + 1] = end[i].getLatitude();
        }

        // The car location is always set to the request start, whichever request call follows.
        tbt.setCarLocation(1, start.getLongitude(), start.getLatitude());

        if (start.getPoiType() == 1) {
            // 真实的GPS
            routeId = tbt.requestRoute(strategy, 0, e.length / 2, e);
        } else {
            // 请求的时候，须指定起点
            double[] s = {start.getLongitude(), start.getLatitude()};

            routeId = tbt.requestRouteWithStart(strategy, 0, 1, s, e.length / 2, e);
        }
        // Recorded even when TBT returned 0, since loadRoutes reads its start and ends.
        currentRequest = request;

        return routeId;
    }

    /**
     * Sums per-link light flags, treating negatives as 0; buildLinks stores only 0 or 1, so this
     * counts the links that have lights.
     */
    private static int countTrafficLights(List routeSegments) {
        int count = 0;
        if (routeSegments == null || routeSegments.isEmpty()) {
            return count;
        }
        for (RouteSegment2 segment : (List<RouteSegment2>) routeSegments) {
            int lights = segment.getTrafficLights();
            if (lights <= 0) {
                lights = 0;
            }
            count += lights;
        }
        return count;
    }

    /**
     * Returns TBT's selectRoute result only when the selection actually changes; it returns -1
     * when not initialized or when that route is already selected.
     */
    private int selectRouteIfChanged(int sourceId) {
        int num = -1;
        if (!this.initialized) {
            return num;
        }
        if (selectedRoute == sourceId) {
            return num;
        }
        num = tbt.selectRoute(sourceId);
        selectedRoute = sourceId;
        return num;
    }

    /**
     * One TrafficSegment per TBT location code, with its code, length and time, in TBT order; null
     * when not initialized or the segment has no codes. The list is shared by the shape points and
     * by refreshRouteTraffic.
     */
    private List buildSegmentLocations(int segmentIndex) {
        List l = null;
        if (!this.initialized) {
            return l;
        }
        int codeNum = tbt.getSegLocationCodeNum(segmentIndex);
        if (codeNum > 0) {
            l = new ArrayList();
            for (int i = 0; i < codeNum; i++) {
                LocationCode code = this.tbt.getSegLocationCode(segmentIndex, i);
                TrafficSegment item = new TrafficSegment(code.m_Code, code.m_Length, code.m_Time);
                l.add(item);
            }
        }
        return l;
    }

    /**
     * Sums the lengths of all segments before segIndex: lengths 300 and 200 with segIndex 2 give
     * 500. It makes one TBT call per earlier segment.
     */
    private int getSegmentOffset(int segIndex) {
        int segOffSet = 0;
        if (!this.initialized) {
            return segOffSet;
        }
        for (int i = 0; i < segIndex; i++) {
            segOffSet += this.tbt.getSegLength(i);
        }
        return segOffSet;
    }

    /**
     * Builds one RouteSegment2 per TBT link of the segment, using TBT's selected route; there is
     * no initialized check, so tbt must exist. Times of zero or below become 1, blank names fall
     * back to the route_no_name string, and the ends come from the first and last coordinate
     * pairs.
     */
    private List buildLinks(int segmentIndex) {
        int linkNum = tbt.getSegLinkNum(segmentIndex);
        ArrayList links = new ArrayList();
        for (int j = 0; j < linkNum; j++) {
            RouteSegment2 link = new RouteSegment2();
            link.setSegmentIndex(segmentIndex);
            link.setIndex(j);
            link.setLength(tbt.getLinkLength(segmentIndex, j));
            int linkTime = tbt.getLinkTime(segmentIndex, j);
            link.setTime(linkTime > 0 ? linkTime : 1);
            link.setRoadName(StringUtils.isNotBlank(tbt.getLinkRoadName(segmentIndex, j)) ? tbt
                    .getLinkRoadName(segmentIndex, j) : context
                    .getString(R.string.route_no_name));
            link.setTrafficLights(tbt.haveTrafficLights(segmentIndex, j) ? 1 : 0);
            link.setRoadClass(tbt.getLinkRoadClass(segmentIndex, j));
            link.setType(tbt.getLinkType(segmentIndex, j));
            link.setFormWay(tbt.getLinkFormWay(segmentIndex, j));
            link.setHasBranch(tbt.getLinkIsBranched(segmentIndex, j) == 1);
            link.setHasIO(tbt.getLinkIOFlag(segmentIndex, j) == 1);
            // set the two ends of the link
            double[] coor = tbt.getLinkCoor(segmentIndex, j);
            // At least one pair is needed; a single pair makes the start and end the same point.
            if (coor != null && coor.length > 1) {
                ShapePoint start = new ShapePoint((float) coor[0], (float) coor[1]);
                start.setPointType(6); // trackpoint start
                start.setSegmentIndex(segmentIndex);
                link.setStart(start);
                ShapePoint end = new ShapePoint((float) coor[coor.length - 2],
                        (float) coor[coor.length - 1]);
                end.setPointType(7); // trackpoint end
                end.setSegmentIndex(segmentIndex);
                link.setEnd(end);
            }
            links.add(link);
        }
        return links;
    }

    /**
     * Calls TBT with no initialized check, so it is valid only between init and release; the same
     * holds for the other plain pass-through getters.
     */
    public final int isLinkBranched(int segmentIndex, int index) {
        return tbt.getLinkIsBranched(segmentIndex, index);
    }

    /**
     * Does nothing if already initialized. It creates TBT with the callback and work path, uses
     * "0" when no platform is known, and opens TMC, traffic radio and panel to match the open
     * flags. initialized is set last, so the guarded methods stay no-ops until setup has finished.
     */
    public final void init() {
        if (!this.initialized) {

            tbt = new TBT();
            String platform = AppVersionUtil.getPlatform(context);
            if (platform == null) {
                platform = "0";
            }
            callback = new TbtFrameAdapter(this);
            tbt.init(callback, RTApplication.getWorkPath(context), UNIQUE_IDENTIFIER, USER_EMAIL, platform);

            tbt.setTimeForOneWord(50);

            tbt.openTMC();
            tbt.openTrafficRadio();
            tbt.openTrafficPanel();
            tbt.closeCamera();

            NaviStatusMonitor.getInstance(context).addListener(stateListener);
            this.initialized = true;
        }
    }

    /**
     * Ignored when not initialized.
     */
    public final void setEmulatorSpeed(int speed) {
        if (this.initialized) {
            tbt.setEmulatorSpeed(speed);
        }
    }

    /**
     * Hands network request state and reply bytes back to TBT; both are dropped when not
     * initialized.
     */
    final void setNetRequestState(int seq, int sourceId, int state) {
        if (this.initialized) {
            tbt.setNetRequestState(seq, sourceId, state);
        }
    }

    final void receiveNetData(int seq, int sourceId, byte[] data, int dataLength) {
        if (this.initialized) {
            tbt.receiveNetData(seq, sourceId, data, dataLength);
        }
    }

    /**
     * Splits the fix time into calendar fields in the default time zone; Calendar.MONTH is
     * 0-based, hence +1. Test fixes are passed with source 2 and only while no navigation is
     * running, while real fixes always go through with source 1.
     */
    public final void updateGpsLocation(Location location, boolean test) {
        if (!this.initialized) {
            return;
        }
        Calendar c = Calendar.getInstance();
        Date d = new Date(location.getTime());
        c.setTime(d);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        if (test) {
            if (!naviStarted) {
                tbt.setGPSInfo(2, location.getLongitude(), location.getLatitude(),
                        location.getSpeed(), location.getBearing(), year, month, day, hour, minute,
                        second);
            }
        } else {
            tbt.setGPSInfo(1, location.getLongitude(), location.getLatitude(),
                    location.getSpeed(), location.getBearing(), year, month, day, hour, minute,
                    second);
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public final void addListener(NaviListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * If nothing is in flight it sends the request and marks one as running, even when TBT
     * returned id 0, in which case the callback is told state 0 at once. Otherwise the request
     * replaces any earlier pending one.
     */
    public final synchronized void requestRoute(RouteRequest request) {
        if (!this.routeRequesting) {
            if (doRequestRoute(request) == 0) {
                callback.setRouteRequestState(0);
            }
            this.routeRequesting = true;
        } else {
            this.pendingRequest = request;
        }
    }

    /**
     * Only a real change calls TBT and flips tmcOpen; ignored when not initialized.
     */
    public final void setTmcEnabled(boolean tmcEnabled) {
        if (this.initialized) {
            if (tmcEnabled && !tmcOpen) {
                tbt.openTMC();
                tmcOpen = true;
            } else if (!tmcEnabled && tmcOpen) {
                tbt.closeTMC();
                tmcOpen = false;
            }
        }
    }

    public final int getLinkIOFlag(int segmentIndex, int index) {
        return tbt.getLinkIOFlag(segmentIndex, index);
    }

    /**
     * Drops requests, strong routes and listeners, unregisters from the status monitor and
     * destroys TBT. Because initialized is cleared, a later init builds a fresh TBT.
     */
    public final void release() {
        if (this.initialized) {
            this.currentRequest = null;
            this.routeRequesting = false;
            this.pendingRequest = null;
            this.secondaryRoute = null;
            this.primaryRoute = null;
            if (listeners != null) {
                listeners.clear();
            }

            NaviStatusMonitor.getInstance(context).removeListener(stateListener);

            if (tbt != null) {
                tbt.closeTMC();
                tbt.closeTrafficRadio();
                tbt.destroy();
                tbt = null;
            }
            this.initialized = false;
        }
    }

    public final void startEmulatorNavi(int routeType) {
        this.startNavi(routeType, true);
    }

    public final void removeListener(NaviListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Same change-only pattern as setTmcEnabled, for the traffic radio.
     */
    public final void setTrafficRadioEnabled(boolean trafficRadioEnabled) {
        if (this.initialized) {
            if (trafficRadioEnabled && !trafficRadioOpen) {
                tbt.openTrafficRadio();
                trafficRadioOpen = true;
            } else if (!trafficRadioEnabled && trafficRadioOpen) {
                tbt.closeTrafficRadio();
                trafficRadioOpen = false;
            }
        }
    }

    /**
     * Falls back to the route_no_name string when TBT gives a blank name.
     */
    public final String getLinkRoadName(int segmentIndex, int linkIndex) {
        String roadName = tbt.getLinkRoadName(segmentIndex, linkIndex);
        if (StringUtils.isBlank(roadName)) {
            roadName = context.getString(R.string.route_no_name);
        }
        return roadName;
    }

    /**
     * routeType is stored even when startNavi returned without starting, so reroute uses it
     * anyway.
     */
    public final void startGpsNavi(int routeType) {
        this.startNavi(routeType, false);
        this.routeType = routeType;
    }

    /**
     * Same change-only pattern as setTmcEnabled, for the traffic panel.
     */
    public final void setTrafficPanelEnabled(boolean trafficPanelEnabled) {
        if (this.initialized) {
            if (trafficPanelEnabled && !trafficPanelOpen) {
                tbt.openTrafficPanel();
                trafficPanelOpen = true;
            } else if (!trafficPanelEnabled && trafficPanelOpen) {
                tbt.closeTrafficPanel();
                trafficPanelOpen = false;
            }
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while listeners are added or
     * removed.
     */
    final NaviListener[] getListeners() {
        synchronized (listeners) {
            NaviListener[] listenerArray = new NaviListener[listeners.size()];
            return (NaviListener[]) listeners.toArray(listenerArray);
        }
    }

    public final int getLinkRoadClass(int segmentIndex, int linkIndex) {
        return tbt.getLinkRoadClass(segmentIndex, linkIndex);
    }

    /**
     * Uses the strong fields, so it returns null after stopNavi or clearRoutes, and for any type
     * other than 0 or 4.
     */
    final Route getRouteByMode(int routeType) {
        Route r = null;
        switch (routeType) {
            case 0:
                r = primaryRoute;
                break;
            case 4:
                r = secondaryRoute;
                break;
        }
        return r;
    }

    public final void stopEmulatorNavi() {
        if (this.initialized) {
            tbt.stopEmulatorNavi();
        }
    }

    /**
     * Also drops the strong routes and clears naviStarted, so test GPS fixes reach TBT again.
     */
    public final void stopNavi() {
        PathConfig.init();
        if (!this.initialized) {
            return;
        }
        tbt.stopNavi();
        Intent intent = new Intent("com.lordatec.endNavi");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        this.secondaryRoute = null;
        this.primaryRoute = null;
        this.naviStarted = false;
    }

    public final TmcBarItem[] createTmcBar(int segmentIndex, int linkIndex) {
        return tbt.createTmcBar(segmentIndex, linkIndex);
    }

    /**
     * Types 0 and 4 pass through; any other stored type is sent as 0.
     */
    public final void reroute() {
        PathConfig.init();
        if (this.initialized) {
            int routeType = 0;
            switch (this.routeType) {
                case 0:
                    routeType = 0;
                    break;
                case 4:
                    routeType = 4;
                    break;
            }
            tbt.reroute(routeType);
        }
    }

    public final void switchParallelRoad() {
        if (this.initialized) {
            tbt.switchParallelRoad();
        }
    }

    public final void playNaviManual() {
        if (this.initialized) {
            tbt.playNaviManual();
        }
    }

    final void clearRoutes() {
        if (this.initialized) {
            this.secondaryRoute = null;
            this.primaryRoute = null;
        }
    }

    final synchronized boolean hasPendingRequest() {
        return this.pendingRequest != null;
    }

    /**
     * When a request is pending it is sent and cleared, routeRequesting stays true and the result
     * is false. Otherwise the in-flight flag is cleared and the result is true.
     */
    final boolean processPendingRequest() {
        boolean processed = false;
        if (this.pendingRequest != null) {
            doRequestRoute(this.pendingRequest);
            this.pendingRequest = null;
        } else {
            this.routeRequesting = false;
            processed = true;
        }
        return processed;
    }

    /**
     * The secondary route is selected and refreshed before the primary, so the primary stays
     * selected when both exist.
     */
    final void refreshRoutes() {
        Route r = secondaryRouteRef != null ? (Route) secondaryRouteRef.get() : null;
        if (r != null) {
            selectRouteIfChanged(r.getSourceId());
            refreshRouteTraffic(r);
        }
        Route p = primaryRouteRef != null ? (Route) primaryRouteRef.get() : null;
        if (p != null) {
            selectRouteIfChanged(p.getSourceId());
            refreshRouteTraffic(p);
        }
    }

    /**
     * routesLoaded stays false while this runs. Each route id is selected in turn and skipped if
     * TBT returns -1, then turned into a Route. Only strategies 0 and 4 are kept, and the last
     * route of each strategy wins.
     */
    final void loadRoutes() {
        this.routesLoaded = false;
        int[] routeIds = tbt.getAllRouteID();
        if (routeIds == null || routeIds.length <= 0) {
            this.routesLoaded = true;
            return;
        }
        Route route = null;
        for (int sourceId : routeIds) {
            route = null;
            if (!this.initialized) {
                continue;
            }
            int routeMode = tbt.selectRoute(sourceId);
            selectedRoute = sourceId;
            if (routeMode == -1) {
                continue;
            }
            NaviGuideItem[] guides = this.tbt.getNaviGuideList();
            List segments = new ArrayList();
            int segNum = this.tbt.getSegNum();
            for (int j = 0; j < segNum; j++) {
                List items = buildSegmentLocations(j);
                Map lodPoints = new HashMap();
                // Works from finest to coarsest zoom: the finest level thins freshly built points,
                // since no entry exists for k + 1, and every coarser level thins the level just
                // above it.
                for (int k = MapCore.MAX_ZOOM; k >= MapCore.MIN_ZOOM; k--) {
                    List shapePoints = null;
                    shapePoints = (List) lodPoints.get(k + 1);
                    if (shapePoints == null) {
                        shapePoints = buildSegmentShapePoints(j, segNum, items);
                    }
                    shapePoints = thinShapePoints(k, shapePoints);
                    lodPoints.put(k, shapePoints);
                }

                // begin to create route segment

                RouteSegment seg = new RouteSegment();
                seg.setIndex(j);
                seg.setDistance(tbt.getSegLength(j));
                // Assumes the guide list has at least one entry per segment.
                seg.setTurnIcon(guides[j].m_Icon);
                seg.setName(StringUtils.isNotBlank(guides[j].m_Name) ? guides[j].m_Name
                        : context.getString(R.string.route_no_name));

                seg.setItems(items);
                seg.setPointsByLevel(lodPoints);

                int time = this.tbt.getSegTime(j);
                seg.setTime(time > 0 ? time : 1);
                seg.setLinks(buildLinks(j));

                segments.add(seg);
            }

            // construct the route
            route = new Route(sourceId);
            // Needs currentRequest, so a request must have been sent before routes are loaded.
            route.setStart(currentRequest.getStart());
            route.setEndPois(currentRequest.getEnds());
            route.setTotalLength(tbt.getRouteLength());
            int routeTime = this.tbt.getRouteTime();
            route.setTotalTime(routeTime > 0 ? routeTime : 1);
            route.setSegments(segments);
            route.setRouteStrategy(routeMode);
            route.setCameras(CameraInfo.fromCameras(tbt.getAllCamera()));

            route.setTrafficLightCount(countTrafficLights(route.getAllLinks()));
            route.setRoadClassNums(countTrafficLevels(route.getAllLinks()));

            if (route != null) {
                switch (route.getRouteStrategy()) {
                    case 4:
                        secondaryRoute = route;
                        secondaryRouteRef = new WeakReference(secondaryRoute);
                        break;
                    case 0:
                        primaryRoute = route;
                        primaryRouteRef = new WeakReference(primaryRoute);
                        break;
                }
            }
        }

        // Set even when some routes were skipped or none were kept.
        this.routesLoaded = true;
    }

    final boolean isRoutesLoaded() {
        return this.routesLoaded;
    }
}
