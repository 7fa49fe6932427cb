package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.POI;

/**
 * POI操作按钮(收藏、周边、路线、分享)的监听器
 */
public interface POIActionListener {
	/** @param add true: 加入收藏, false: 取消收藏 */
	public void onFavoriteToggle(POI poi, boolean add);

	public void onSearchAround(POI poi);

	public void onRoutePlan(POI poi);

	public void onShare(POI poi);
}
