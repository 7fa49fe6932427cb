package com.lordatec.flynavi.provider;

import android.graphics.Bitmap;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

/**
 * 导航事件回调集合
 */
public interface NaviCallback {

	/**
	 * 更新导航信息
	 * 
	 * @param routeSettings
	 *            导航信息
	 */
	public void updateNaviInfor(RouteSettings routeSettings);

	/**
	 * 模拟导航结束
	 * <p>
	 * 结束模拟行驶。
	 * </p>
	 */
	public void endEmulatorNavi();

	/**
	 * NaviCallbackForwarder passes the engine's guide type through here unchanged.
	 */
	public void arriveWay(int distanceRemain);

	/**
	 * NaviCallbackForwarder only ever calls this with 1 or 2.
	 */
	public void reRoute(int rerouteStep);

	/**
	 * Receives the engine's TMC data arrays as they are.
	 */
	public void showLaneInfo(byte[][] laneData);

	public void hideLaneInfo();

	/**
	 * 规划路径过程中发生错误
	 * 
	 * @param errorCode
	 */
	public void requestRouteFailed(int errorCode);

	/**
	 * The old route comes first and the new route second.
	 */
	public void requestRouteSuccess(Route route, Route route2);

	/**
	 * 位置发生变更时发出此通知
	 * 
	 * @param rtLocation
	 */
	public void carLocationChanged(RTLocation rtLocation);

	/**
	 * 路况信息更新
	 */
	public void tmcUpdate();

	/**
	 * 显示路口放大图
	 * 
	 * @param crossImage
	 *            路口图片
	 */
	public void showCross(Bitmap crossImage);

	/**
	 * 播放导航语音
	 * 
	 * @param str
	 *            要播报的字符
	 */
	public void playNaviSound(String str);

	/**
	 * 路线已销毁
	 */
	public void routeDestroy();

	/**
	 * 显示电子眼抓拍界面
	 * 
	 * @param cameraImage
	 *            电子眼截图
	 */
	public void showTrafficPanel(Bitmap cameraImage);

	/**
	 * 隐藏电子眼抓拍界面
	 */
	public void hideTrafficPanel();

	/**
	 * 隐藏十字路口提示框
	 */
	public void hideCross();

}
