/*
 * Receives callbacks from the TBT engine and converts their raw arguments into app objects such as
 * bitmaps, RTLocation and RouteSettings. It forwards these to a NaviEventDispatcher, which queues
 * them for the main thread. requestHttp works differently: it rewrites the URL host, builds
 * headers and starts a RouteRequestTask thread to perform the request. Most callbacks call
 * PathConfig.init() first. Work done here, such as the sleep in arriveWay, blocks the thread the
 * engine calls from.
 */
package com.lordatec.flynavi.adapter.navi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.autonavi.tbt.CarLocation;
import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.FrameForTBT;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.BitmapUtil;
import com.lordatec.flynavi.common.util.PathConfig;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * TBT回调适配类
 */
final class TbtFrameAdapter extends FrameForTBT {

    /** 消息事件分发器 */
    private NaviEventDispatcher dispatcher = null;

    /** 适配器引用 */
    private NaviEngine adapter = null;

    /**
     * 构造函数
     * 
     * @param adapter 导航引擎
     */
    TbtFrameAdapter(NaviEngine adapter) {
        this.adapter = adapter;
        // The dispatcher's handler binds to the main looper of adapter.context, so the engine's
        // context must already be set when this adapter is built.
        this.dispatcher = new NaviEventDispatcher(adapter);
    }

    /**
     * 到达诱导点
     * 
     * @param arriveWay
     */
    @Override
    public final void arriveWay(int arriveWay) {
        String message = "TBTFrameAdapter:arriveWay--arriveWay = " + arriveWay;
        PathConfig.init();

        // For arriveWay -1, the calling thread sleeps 5 s before event 13 is queued, which delays
        // that event by the same time.
        if (arriveWay == -1) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        dispatcher.arriveWay(arriveWay);
    }

    /**
     * 车辆位置更新
     * 
     * @param location
     */
    @Override
    public final void carLocationChange(CarLocation location) {
        // The engine's CarLocation is converted here, so the handler and listeners only ever see
        // RTLocation.
        dispatcher.updateLocation(RTLocation.fromCarLocation(location));
    }

    /**
     * 模拟导航结束
     */
    @Override
    public final void endEmulatorNavi() {
        dispatcher.endEmulatorNavi();
    }

    /**
     * 隐藏路口大图
     */
    @Override
    public final void hideCross() {
        dispatcher.hideCross();
    }

    /**
     * 隐藏车道信息
     */
    @Override
    public final void hideLaneInfo() {
        dispatcher.hideLaneInfo();
    }

    @Override
    public final void hideTrafficPanel() {
        dispatcher.hideTrafficPanel();
    }

    /**
     * 偏航
     */
    @Override
    public final void offRoute() {
        PathConfig.init();
        dispatcher.offRoute();
    }

    /**
     * 播放语音
     * 
     * @param itemType
     * @param item
     */
    @Override
    public final void playNaviSound(int itemType, String item) {
        String message = "TBTFrameAdapter:playNaviSound--" + item;
        PathConfig.init();
        dispatcher.playSound(item);
    }

    /**
     * 请求HTTP数据
     */
    @Override
    public final void requestHttp(int reqSource, int reqDest, int reqMode, String url, String agent, byte[] data,
            int length) {
        // A URL without the placeholder host is only logged. The request still goes out, and the
        // replace below leaves the URL unchanged.
        if (url.indexOf("tbt.api.example", 0) < 0) {
            Log.e("TBTFrameAdapter", "tbt request url is invalid : " + url);
        }

        // String.replace swaps every occurrence of the placeholder for the configured API host.
        url = url.replace("tbt.api.example", RTApplication.getApiHost());

        Map<String, String> headers = new HashMap<String, String>();
        // Content-Length comes from the engine's length argument, not from data.length.
        headers.put("Content-Length", String.valueOf(length));
        // The sd header depends on the source: 1 gives 501, 2 gives 503, and 3 to 5 give 504, with
        // source 3 also setting a text/html content type. Any other source sends only
        // Content-Length.
        switch (reqSource) {
        case 1:
            headers.put("sd", "501");
            break;
        case 2:
            headers.put("sd", "503");
            break;
        case 3:
            headers.put("sd", "504");
            headers.put("Content-Type", "text/html");
            break;
        case 4:
            headers.put("sd", "504");
            break;
        case 5:
            headers.put("sd", "504");
            break;
        }

        // Mode 0 forwards the raw body with method code 2. Mode 1 parses the body into parameters
        // and sends them with code 1 and no body. Any other mode starts no request.
        switch (reqMode) {
        case 0:
            new Thread(new RouteRequestTask(adapter, reqSource, reqDest, 2,
                    url, null, headers, data)).start();
            break;
        case 1:
            // 请求体为 key=value&key=value 形式, 拆成参数表
            Map<String, String> params = new HashMap<String, String>();
            String str = new String(data);
            // Splitting on = or & yields keys and values in turn. For example, "a=1&b=2" becomes
            // [a,1,b,2], then {a=1, b=2}. split drops trailing empty strings, so "a=1&b=" gives
            // [a,1,b] and b is lost. A leftover odd token is always skipped. The body is decoded
            // with the platform default charset.
            String[] temp = str.split("=|&");
            for (int i = 0; i < temp.length / 2; ++i) {
                params.put(temp[2 * i], temp[2 * i + 1]);
            }
            new Thread(new RouteRequestTask(adapter, reqSource, reqDest, 1,
                    url, params, headers, null)).start();
            break;
        }
    }

    /**
     * 因TMC重新算路
     */
    @Override
    public final void rerouteForTMC(int reroutingFlag) {
        PathConfig.init();
        dispatcher.rerouteForTMC();
    }

    /**
     * 销毁路径计算
     */
    @Override
    public final void routeDestroy() {
        dispatcher.routeDestroy();
        // The selected route index is reset to -1 after the destroy event is queued.
        adapter.selectedRoute = -1;
    }

    /**
     * 算路状态
     * 
     * @param nRouteRequestState
     */
    @Override
    public final void setRouteRequestState(int nRouteRequestState) {
        // Engine state 0 becomes 2 and state 1 stays 1. States 2 to 11 each move up by one, so
        // engine 2 becomes 3. Code 1 triggers route loading and delivery. Engine states 2 and 3
        // end as codes 3 and 4, which the handler reports as onSegmentChanged(1). States outside 0
        // to 11 are ignored.
        switch (nRouteRequestState) {
        case 0:
            PathConfig.init();
            dispatcher.setRouteRequestState(2);
            break;
        case 1:
            PathConfig.init();
            dispatcher.setRouteRequestState(1);
            break;
        case 2:
            PathConfig.init();
            dispatcher.setRouteRequestState(3);
            break;
        case 3:
            PathConfig.init();
            dispatcher.setRouteRequestState(4);
            break;
        case 4:
            PathConfig.init();
            dispatcher.setRouteRequestState(5);
            break;
        case 5:
            PathConfig.init();
            dispatcher.setRouteRequestState(6);
            break;
        case 6:
            PathConfig.init();
            dispatcher.setRouteRequestState(7);
            break;
        case 7:
            PathConfig.init();
            dispatcher.setRouteRequestState(8);
            break;
        case 8:
            PathConfig.init();
            dispatcher.setRouteRequestState(9);
            break;
        case 9:
            PathConfig.init();
            dispatcher.setRouteRequestState(10);
            break;
        case 10:
            PathConfig.init();
            dispatcher.setRouteRequestState(11);
            break;
        case 11:
            PathConfig.init();
            dispatcher.setRouteRequestState(12);
            break;
        }
    }

    /*
     * 显示路口放大图
     */
    @Override
    public final void showCross(int nLenOfExtendedInfo, byte[] pBuffOfExtendedInfo, byte[] pBuffOfIntersectionMap,
            int nLenOfMap, int arrowStyle) {
        PathConfig.init();

        // The extended info decides whether anything is shown. If it decodes alone, it is shown as
        // it is. If both images decode, the map is the base and the extended info fills its
        // magenta pixels. If only the map decodes, nothing is posted.
        Bitmap crossInfo = null;
        if (pBuffOfExtendedInfo != null)
            crossInfo = BitmapFactory.decodeByteArray(pBuffOfExtendedInfo, 0, pBuffOfExtendedInfo.length);
        Bitmap returnBitmap = null;

        if (pBuffOfIntersectionMap != null)
            returnBitmap = BitmapFactory.decodeByteArray(pBuffOfIntersectionMap, 0, pBuffOfIntersectionMap.length);
        if (crossInfo != null && returnBitmap != null) {
            dispatcher.showCross(mergeBitmaps(returnBitmap, crossInfo));
        } else if (crossInfo != null) {
            dispatcher.showCross(crossInfo);
        }
    }

    /**
     * 显示车道线
     * 
     * @param pBuffOfExtendedInfo
     * @param nLenOfExtendedInfo
     */
    @Override
    public final void showLaneInfo(byte[] pBuffOfExtendedInfo, byte[] nLenOfExtendedInfo) {
        PathConfig.init();
        dispatcher.showLaneInfo(pBuffOfExtendedInfo, nLenOfExtendedInfo);
    }

    /**
     * 显示交通面板
     * 
     * @param data 面板图片数据
     */
    @Override
    public final void showTrafficPanel(byte[] data) {
        PathConfig.init();
        dispatcher.showTrafficPanel(BitmapUtil.toBitmap(data));
    }

    /**
     * 图片合并: 把 bitmap1 中品红色的像素换成 bitmap2 对应位置的像素
     * 
     * @param bitmap1 -
     *            底图
     * @param bitmap2 -
     *            填充图
     * @return 合并后的图片
     */
    private Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        // Width and height come from bitmap1 and are used to read bitmap2 as well. bitmap2 must
        // therefore be at least as large, or Bitmap.getPixels throws IllegalArgumentException.
        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();
        int[] pix1 = new int[w * h];
        int[] pix2 = new int[w * h];
        bitmap1.getPixels(pix1, 0, w, 0, 0, w, h);
        bitmap2.getPixels(pix2, 0, w, 0, 0, w, h);
        for (int i = 0; i < pix1.length; i++) {
            // Only an exact opaque magenta match (0xFFFF00FF) is replaced. Near-magenta pixels
            // stay as they are.
            if (pix1[i] == Color.MAGENTA) {
                pix1[i] = pix2[i];
            }
        }
        // A new ARGB_8888 bitmap is returned; neither input bitmap is modified.
        Bitmap out = Bitmap.createBitmap(pix1, w, h, Bitmap.Config.ARGB_8888);
        return out;
    }

    /**
     * TMC回调
     */
    @Override
    public final void tmcUpdate(int valueOfStart, int valueOfMid, int valueOfDest) {
        PathConfig.init();
        // The three TMC values are ignored. The dispatcher decides between refreshing now and
        // retrying every 2 s.
        dispatcher.tmcUpdate();
    }

    /**
     * 更新导航信息回调
     * 
     * @param info
     */
    @Override
    public final void updateNaviInfo(DGNaviInfo info) {
        PathConfig.init();
        // Engine fields are copied one to one into a new RouteSettings. Longitude and latitude are
        // cast to float.
        final RouteSettings naviInfo = new RouteSettings();
        naviInfo.setNaviType(info.m_Type);
        naviInfo.setCurrentRoadName(info.m_CurRoadName);
        naviInfo.setNextRoadName(info.m_NextRoadName);
        naviInfo.setServiceAreaDistance(info.m_SAPADist);
        naviInfo.setCameraDistance(info.m_CameraDist);
        naviInfo.setCameraSpeed(info.m_CameraSpeed);
        naviInfo.setCameraIndex(info.m_CameraIndex);
        naviInfo.setCameraType(info.m_CameraType);
        naviInfo.setTurnIcon(info.m_Icon);
        naviInfo.setRouteRemainDistance(info.m_RouteRemainDis);
        naviInfo.setRouteRemainTime(info.m_RouteRemainTime);
        naviInfo.setSegmentRemainDistance(info.m_SegRemainDis);
        naviInfo.setSegmentRemainTime(info.m_SegRemainTime);
        naviInfo.setCarDirection(info.m_CarDirection);
        naviInfo.setLongitude((float) info.m_Longitude);
        naviInfo.setLatitude((float) info.m_Latitude);
        naviInfo.setLimitedSpeed(info.m_LimitedSpeed);
        naviInfo.setCurrentSegmentIndex(info.m_CurSegNum);
        naviInfo.setCurrentPointIndex(info.m_CurPointNum);
        naviInfo.setCurrentLinkIndex(info.m_CurLinkNum);
        // A blank current or next road name is replaced with the localized route_no_name string.
        String currentRoadName = naviInfo.getCurrentRoadName();
        if (StringUtils.isBlank(currentRoadName))
            currentRoadName = adapter.context.getString(R.string.route_no_name);
        naviInfo.setCurrentRoadName(currentRoadName);
        String nextRoadName = naviInfo.getNextRoadName();
        if (StringUtils.isBlank(nextRoadName))
            nextRoadName = adapter.context.getString(R.string.route_no_name);
        naviInfo.setNextRoadName(nextRoadName);
        // Link attributes are looked up by the current segment and link index. A flag value of 1
        // means true; any other value means false.
        naviInfo.setLinkHasBranch(adapter.isLinkBranched(naviInfo.getCurrentSegmentIndex(), naviInfo.getCurrentLinkIndex()) == 1);
        naviInfo.setLinkRoadName(adapter.getLinkRoadName(naviInfo.getCurrentSegmentIndex(), naviInfo.getCurrentLinkIndex()));
        naviInfo.setLinkRoadClass(adapter.getLinkRoadClass(naviInfo.getCurrentSegmentIndex(), naviInfo.getCurrentLinkIndex()));
        naviInfo.setLinkHasIO(adapter.getLinkIOFlag(naviInfo.getCurrentSegmentIndex(), naviInfo.getCurrentLinkIndex()) == 1);
        dispatcher.updateNaviInfo(naviInfo);
    }
}
