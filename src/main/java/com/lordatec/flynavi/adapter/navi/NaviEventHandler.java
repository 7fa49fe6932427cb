/*
 * Runs on the main looper of the engine's context and turns queued NaviEvents into NaviListener
 * callbacks. Each message with what 0 removes the oldest event from the shared list. The handler
 * then switches on the event code to choose a callback, casts the payload and calls every listener
 * the engine returns. The list is held weakly; once it has been collected, messages are ignored.
 */
package com.lordatec.flynavi.adapter.navi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

import java.lang.ref.WeakReference;
import java.util.List;

final class NaviEventHandler extends Handler {

    /** 消息队列 */
    private WeakReference listRef = null;

    /** 导航适配器 */
    private NaviEngine adapter = null;

    /**
     * 构造函数
     * 
     * @param list
     * @param adapter
     */
    NaviEventHandler(List list, NaviEngine adapter) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // posted the event.
        super(adapter.context.getMainLooper());
        this.listRef = new WeakReference(list);
        this.adapter = adapter;
    }

    /**
     * 处理消息队列
     */
    @Override
    public final void handleMessage(Message msg) {
        int errType;
        List list = (List) this.listRef.get();
        // Only message 0 carries work. An empty or collected list makes the message a no-op.
        if (list == null || msg.what != 0 || list.size() <= 0)
            return;

        // Taking index 0 delivers events in the order the dispatcher posted them.
        NaviEvent event = (NaviEvent) list.remove(0);
        if (event == null)
            return;

        // Listeners are fetched again for each event, so changes take effect from the next event.
        // If the engine returns null, the event has already been removed and is lost.
        NaviListener[] listeners = adapter.getListeners();
        if (listeners == null)
            return;

        switch (event.what) {
        case 1:
            for (NaviListener listener : listeners) {
                listener.onTrafficUpdated((RouteSettings) event.payload);
            }
            break;
        case 2:
            // If processPendingRequest returns false, the state event is dropped and no listener
            // is told.
            if (!adapter.processPendingRequest())
                break;

            // The payload is the dispatcher's mapped state, for example engine state 0 arrives
            // here as 2.
            errType = ((Integer) (event.payload)).intValue();
            Route activeRoute = null;
            Route virtualRoute = null;
            // Both routes are fetched before clearRoutes, so these references survive the clear.
            if (errType == 1) {
                activeRoute = adapter.getRouteByMode(4);
                virtualRoute = adapter.getRouteByMode(0);
                adapter.clearRoutes();
            }

            for (NaviListener listener : listeners) {
                if (errType == 1) {
                    // A route that exists but has a total length of 0 or less is reported as
                    // onSegmentChanged(2), not as a route. If both routes are null, listeners
                    // receive onRouteChanged(null, null).
                    if ((activeRoute != null && activeRoute.getTotalLength() <= 0) || (virtualRoute != null && virtualRoute.getTotalLength() <= 0)) {
                        listener.onSegmentChanged(2);
                    } else {
                        listener.onRouteChanged(activeRoute, virtualRoute);
                    }
                    adapter.clearRoutes();
                } else if (errType != 4 && errType != 3) {
                    listener.onSegmentChanged(2);
                } else {
                    listener.onSegmentChanged(1);
                }
            }
            break;
        case 3:
            for (NaviListener listener : listeners) {
                listener.onLaneImageUpdated((Bitmap) event.payload);
            }
            break;
        case 4:
            // Event 4, posted by the dispatcher's hideCross, reaches listeners as onRouteReady.
            for (NaviListener listener : listeners) {
                listener.onRouteReady();
            }
            break;
        case 5:
            for (NaviListener listener : listeners) {
                listener.onTmcDataReceived((byte[][]) event.payload);
            }
            break;
        case 6:
            for (NaviListener listener : listeners) {
                listener.onNaviEnded();
            }
            break;
        case 7:
            for (NaviListener listener : listeners) {
                listener.onRoadNameChanged((String) event.payload);
            }
            break;
        case 9:
            for (NaviListener listener : listeners) {
                listener.onRerouteStarted();
            }
            break;
        case 13:
            for (NaviListener listener : listeners) {
                listener.onGuideTypeChanged(((Integer) event.payload).intValue());
            }
            break;
        case 14:
            for (NaviListener listener : listeners) {
                listener.onRouteCleared();
            }
            break;
        case 15:
            for (NaviListener listener : listeners) {
                listener.onProgressChanged(((Integer) event.payload).intValue());
            }
            break;
        case 16:
            for (NaviListener listener : listeners) {
                listener.onLocationUpdated((RTLocation) event.payload);
            }
            break;
        case 17:
            for (NaviListener listener : listeners) {
                listener.onArrived();
            }
            break;
        case 18:
            for (NaviListener listener : listeners) {
                listener.onCameraImageUpdated((Bitmap) event.payload);
            }
            break;
        case 19:
            for (NaviListener listener : listeners) {
                listener.onTrafficPanelUpdated();
            }
            break;
        // Codes without a case, such as 8 or 10 to 12, are still removed from the queue and then
        // discarded.
        default:
            break;
        }
    }

}
