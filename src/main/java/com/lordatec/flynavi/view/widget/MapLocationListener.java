package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RTLocationListener;

/**
 * 首次定位成功后隐藏定位加载动画, 并注销自己
 */
final class MapLocationListener implements RTLocationListener {
	final MapToolsDefault tools;

	MapLocationListener(MapToolsDefault tools) {
		this.tools = tools;
	}

	@Override
	public void onLocationUpdated(RTLocation location) {
		if (location != null) {
			MapToolsDefault.hideLocationLoading(tools);
			LocationProvider.getInstance(tools.getContext()).removeLocationListener(this);
			MapToolsDefault.clearLocationListener(tools);
		}
	}
}
