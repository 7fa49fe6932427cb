package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.POI;

/**
 * 地图POI浮窗的操作监听器, 比 {@link POIActionListener} 多了查看优惠商户详情
 */
public interface POIActionCallback extends POIActionListener {
	public void onCouponDetail(POI poi);
}
