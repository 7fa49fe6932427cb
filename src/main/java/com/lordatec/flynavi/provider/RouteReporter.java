/*
 * Periodically uploads the user's location through RouteQuery, and while navigating, the current
 * route as well. start registers a listener that keeps the latest location and route settings in
 * the package fields, and schedules a timer that calls reportRoute. stop undoes both and clears
 * the cached state. reportRoute uploads only when the account has location sharing on, and sends
 * the full route only when it differs from the last one sent, which is tracked by a weak
 * reference.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.adapter.navi.NaviEngine;
import com.lordatec.flynavi.adapter.navi.NaviListenerAdapter;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.processor.NaviProcessor;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 路线上报访问器
 */
public final class RouteReporter {
    private Context context = null;
    private RouteQuery uploader = null;

    private NaviListenerAdapter listener = new RouteTrackListener(this);

    private static RouteReporter instance = null;
    private static final Object instanceLock = new Object();

    private RouteReporter(Context context) {
        this.context = context.getApplicationContext();
        this.uploader = new RouteQuery(this.context);
    }

    /**
     * Lazily creates one process-wide instance; the second null check inside the lock keeps two
     * racing callers from both constructing it.
     */
    public static RouteReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null)
                    instance = new RouteReporter(context);
            }
        }
        return instance;
    }

    /**
     * Written by RouteTrackListener and read by reportRoute; null until the first callback after
     * start, and reset to null by stop.
     */
    RTLocation location = null;
    RouteSettings route = null;

    /**
     * Weakly holds the last route sent in full, so a changed route can be detected without keeping
     * the old one alive.
     */
    private WeakReference lastRouteRef = null;
    private Timer timer = null;

    private boolean started = false;

    public synchronized void start() {
        if (!started) {
            NaviEngine engine = NaviEngine.getInstance(context);
            engine.addListener(listener);
            this.timer = new Timer();
            // The first run fires immediately, then every 120000 ms, that is, every two minutes.
            timer.schedule(new RouteReportTask(this), 0, 120000);
            this.started = true;
        }
    }

    public synchronized void stop() {
        if (started) {
            NaviEngine engine = NaviEngine.getInstance(context);
            engine.removeListener(listener);
            timer.cancel();
            this.timer = null;
            this.location = null;
            this.route = null;
            if (lastRouteRef != null) {
                lastRouteRef.clear();
            }
            this.started = false;
        }
    }

    public synchronized void reportRoute() {
        try {
            UserInfo userInfo = AccountHelper.getInstance(context).getUserInfo();
            boolean isOpenAll = userInfo != null ? userInfo.isShareLocation() : false;
            if (!isOpenAll) {
                return;
            }
            Route staticRoute = NaviProcessor.staticRouteInfo;
            // The fields are copied into locals once, so the checks and the upload below use the
            // same values even if the listener replaces them meanwhile.
            RouteSettings route = this.route;
            RTLocation location = this.location;
            boolean naviStarted = NaviStatusMonitor.getInstance(context).isNaviRunning();
            if (naviStarted && staticRoute != null && route != null && location != null) {
                // 如果是导航中
                route.setRouteId(staticRoute.getRouteId());

                Route lastRoute = null;
                if (lastRouteRef != null) {
                    lastRoute = (Route) lastRouteRef.get();
                }
                // Routes are compared with equals. A cleared or collected reference gives null,
                // which does not equal the route, so the full route is sent again.
                if (staticRoute.equals(lastRoute)) {
                    // 导航过程中路线没有变化
                    uploader.uploadLocation(location, route);
                } else {
                    // 导航过程中路线发生变化
                    uploader.uploadLocation(location, route, staticRoute);
                    if (lastRouteRef != null) {
                        lastRouteRef.clear();
                    }
                    lastRouteRef = new WeakReference(staticRoute);
                }
            } else if (location != null) {
                // 非导航状态
                uploader.uploadLocation(location);
                if (lastRouteRef != null) {
                    lastRouteRef.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
