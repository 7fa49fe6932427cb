package com.lordatec.flynavi.view.widget;

/**
 * 路况图层选择变化: 保存设置并开关地图实时路况
 */
final class MapToolsLayerListener {
	final MapToolsDefault tools;

	MapToolsLayerListener(MapToolsDefault tools) {
		this.tools = tools;
	}

	final void onLayersChanged(boolean realTraffic, boolean trafficEvent) {
		if (tools.tmcSettings.isRealTrafficCheck() != realTraffic) {
			tools.tmcSettings.setRealTrafficCheck(realTraffic);
			MapToolsDefault.setRealTrafficEnabled(tools, realTraffic);
		}
		if (tools.tmcSettings.isTrafficEventCheck() != trafficEvent) {
			tools.tmcSettings.setTrafficEventCheck(trafficEvent);
		}
	}
}
