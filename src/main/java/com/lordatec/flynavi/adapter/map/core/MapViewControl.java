package com.lordatec.flynavi.adapter.map.core;

/**
 * MapViewControl<br>
 * MapCore监听的地图视图变化<br>
 * 在{@link MapCore#addListener(MapViewControl)} 中注册监听<br>
 */
public interface MapViewControl {

	/**
	 * Implementations are registered through MapCore.addListener, which keeps each one only once.
	 */
	void setMapType(int mapType);

	/**
	 * 地图平移处理
	 * 
	 * @param offsetX
	 *            地图平移的函数结果
	 * @param offsetY
	 *            地图平移的函数结果
	 */
	void setPan(float offsetX, float offsetY);

	/**
	 * 地图缩放处理
	 * 
	 * @param zoom
	 *            缩放因子
	 */
	void setZoom(float zoom);
}
