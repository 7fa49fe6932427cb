package com.lordatec.flynavi.view.widget;

import android.view.View;

/**
 * 确认按钮: 把当前POI交给选点回调
 */
final class POIConfirmClickListener implements View.OnClickListener {
	final POIConfirmView view;

	POIConfirmClickListener(POIConfirmView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null && view.poi != null) {
			view.listener.onPoiSelected(view.poi);
		}
	}
}
