package com.lordatec.flynavi.adapter.map.core.overlay;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlay;

/**
 * 地图覆盖物控制定义
 * 
 */
public interface OverlayControl {
	/**
	 * 绑定地图引擎对象
	 * 
	 * @param engine
	 */
	public void attach(MapEngine engine);

	/**
	 * 解绑定地图引擎对象
	 */
	public void detach();

	/**
	 * 设置地图级别
	 * 
	 * @param level
	 */
	public void setLevel(int level);

	/**
	 * 获取地图级别
	 */
	public int getLevel();

	/**
	 * 是否可见
	 */
	public boolean isVisible();

	/**
	 * 显示覆盖物
	 */
	public void show();
	
	/**
	 * @return 当前覆盖物所在区域
	 */
	public MapMarker getBounds();
	
	/**
	 * 是否含有{@link MapOverlay}
	 * 
	 * @param item
	 *            各地图引擎实现的覆盖物
	 * @return true表示含有
	 */
	public boolean hasItem(MapOverlay item);
	
	/**
	 * 
	 * 选中一个{@link MapOverlay}
	 * 
	 * @param item
	 *            各地图引擎实现的覆盖物
	 */
	public void selectItem(MapOverlay item);
	
	/**
	 *  生命周期onResume事件
	 */
	public void onResume();

	/**
	 *  生命周期onPause事件
	 */
	public void onPause();
}
