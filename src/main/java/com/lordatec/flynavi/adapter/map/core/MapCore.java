/*
 * Base for a map backend that exposes engine, camera and overlay access and keeps a shared list of
 * view listeners. Subclasses provide initialize and the pause/resume lifecycle.
 */
package com.lordatec.flynavi.adapter.map.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图核，地图操作的顶级接口，代理地图所有相关使用操作<br>
 * 地图操作被分类为两个方面
 * <ul>
 * <li>1.地图引擎操作，包含与底层系统的交互操作；</li>
 * <li>2.地图视图操作，包含地图视图的变化等交互事件处理；</li>
 * </ul>
 * 
 */
public abstract class MapCore {

	/**
	 * 地图最小缩放级别
	 */
	public static int MIN_ZOOM = 1;

	/**
	 * 地图最大缩放级别
	 */
	public static int MAX_ZOOM = 21;
	private List listeners;

	public MapCore() {
		listeners = new ArrayList();
	}

	public abstract void initialize();

	/**
	 * 监听地图缩放或者平移操作
	 * 
	 * @param viewControl
	 *            地图视图监听器
	 */
	public final void addListener(MapViewControl viewControl) {
		// Uses equals to drop duplicates, so registering the same listener twice keeps one entry.
		if (!listeners.contains(viewControl))
			listeners.add(viewControl);
	}

	public abstract void resume();

	public abstract void pause();

	public abstract MapEngine getEngine();

	public abstract MapCamera getCamera();

	public abstract MapOverlayManager getOverlayManager();

	/**
	 * Returns the live list itself, so callers see and can change the registered listeners.
	 */
	public final List getListeners() {
		return listeners;
	}

}
