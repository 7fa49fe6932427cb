package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.provider.RoadType;

/**
 * 导航中切换主辅路/桥上桥下的监听器
 */
public interface MapModeListener {
	/**
	 * @param roadType 选择的道路类型
	 * @param on 是否需要切换(false: 已在该道路上)
	 */
	public void onMapModeChanged(RoadType roadType, boolean on);
}
