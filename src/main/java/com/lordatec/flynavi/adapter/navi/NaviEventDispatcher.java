/*
 * Turns navigation engine callbacks into numbered events and hands them to the main thread. Each
 * public method calls postMessage with a fixed event code and payload. postMessage adds a
 * NaviEvent to the shared synchronized pending list and sends an empty message 0 to
 * NaviEventHandler, which takes one event per message, oldest first. setRouteRequestState and
 * tmcUpdate also act on the engine before or instead of posting.
 */
package com.lordatec.flynavi.adapter.navi;

import android.graphics.Bitmap;
import android.os.Handler;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * 导航事件分发
 */
final class NaviEventDispatcher {

    private NaviEngine adapter;

    /** 消息队列 */
    private List pending = Collections.synchronizedList(new ArrayList());

    /** 消息处理器 */
    private Handler handler = null;

    /**
     * 构造函数
     * 
     * @param adapter 导航引擎适配器
     */
    NaviEventDispatcher(NaviEngine adapter) {
        this.adapter = adapter;
        // The handler gets the same pending list but holds it only through a WeakReference, so
        // this field is what keeps the queue alive.
        this.handler = new NaviEventHandler(this.pending, adapter);
    }

    /**
     * 隐藏路口大图
     */
    public final void hideCross() {
        this.postMessage(4, null);
    }

    /**
     * 设置路径请求状态
     * 
     * @param state 状态码
     */
    public final void setRouteRequestState(int state) {
        // The engine loads routes here only when no request is pending and the state is 1. This
        // happens before event 2 is queued, so the handler can read the loaded routes when it
        // processes that event.
        if (!adapter.hasPendingRequest() && state == 1)
            this.adapter.loadRoutes();

        this.postMessage(2, state);
    }

    /**
     * 显示路口大图
     * 
     * @param b 路口大图
     */
    public final void showCross(Bitmap b) {
        this.postMessage(3, b);
    }

    /**
     * 更新定位数据
     * 
     * @param location 定位数据
     */
    public final void updateLocation(RTLocation location) {
        this.postMessage(16, location);
    }

    /**
     * 更新导航信息
     * 
     * @param naviInfo 导航信息
     */
    public final void updateNaviInfo(RouteSettings naviInfo) {
        this.postMessage(1, naviInfo);
    }

    /**
     * 播放导航语音
     * 
     * @param item 语音文本
     */
    public final void playSound(String item) {
        this.postMessage(7, item);
    }

    /**
     * 显示车道信息
     * 
     * @param expandedInfo
     * @param mapInfo
     */
    public final void showLaneInfo(byte[] expandedInfo, byte[] mapInfo) {
        // Both arrays travel as one byte[][] payload, expanded info at index 0 and map info at
        // index 1.
        this.postMessage(5, new byte[][] { expandedInfo, mapInfo });
    }

    /**
     * 隐藏车道信息
     */
    public final void hideLaneInfo() {
        this.postMessage(6, null);
    }

    /**
     * 到达诱导点
     */
    public final void arriveWay(int arriveWay) {
        this.postMessage(13, arriveWay);
    }

    /**
     * 显示交通面板
     * 
     * @param content 面板图片
     */
    public final void showTrafficPanel(Bitmap content) {
        this.postMessage(18, content);
    }

    /**
     * 模拟导航结束
     */
    public final void endEmulatorNavi() {
        this.postMessage(9, null);
    }

    /**
     * 偏航
     */
    public final void offRoute() {
        // Off-route and TMC reroute share event 15 and differ only in the payload: 2 here, 1 in
        // rerouteForTMC.
        this.postMessage(15, 2);
    }

    /**
     * TMC原因重算路径
     */
    public final void rerouteForTMC() {
        this.postMessage(15, 1);
    }

    /**
     * 路径销毁
     */
    public final void routeDestroy() {
        this.postMessage(14, null);
    }

    /**
     * TMC更新
     */
    public final void tmcUpdate() {
        // If routes are not loaded yet, nothing is posted. A new Timer calls tmcUpdate again after
        // 2000 ms through TmcUpdateRetryTask, and this repeats every 2 s until the routes are
        // loaded.
        if (adapter.isRoutesLoaded()) {
            adapter.refreshRoutes();
            this.postMessage(17, null);
        } else {
            Timer timer = new Timer();
            timer.schedule(new TmcUpdateRetryTask(this), 2000);
        }
    }

    /**
     * 隐藏交通面板
     */
    public final void hideTrafficPanel() {
        this.postMessage(19, null);
    }

    /**
     * 压消息入队列并通知处理器处理
     * 
     * @param what
     * @param payload
     */
    private void postMessage(int what, Object payload) {
        if (handler != null) {
            this.pending.add(new NaviEvent(this, what, payload));
            // One empty message is sent per queued event, because the handler removes only one
            // event for each message it receives.
            this.handler.sendEmptyMessage(0);
        }        
    }

}
