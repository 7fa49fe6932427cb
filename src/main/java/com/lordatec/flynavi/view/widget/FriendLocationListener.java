package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.FriendLocation;
import com.lordatec.flynavi.model.Route;

/**
 * 好友位置浮窗的操作监听器
 */
public interface FriendLocationListener {
	/** 去好友那里 */
	public void onFriendClicked(FriendLocation location);

	/** 显示/隐藏好友的行驶路线 */
	public void onMapModeChanged(boolean isShow, Route routeInfo);

	/** 在地图上定位到好友 */
	public void onFriendLocationChanged(FriendLocation location);
}
