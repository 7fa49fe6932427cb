package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.POI;

/**
 * 确认选点的回调
 */
public interface POISelectListener {
	public void onPoiSelected(POI poi);
}
