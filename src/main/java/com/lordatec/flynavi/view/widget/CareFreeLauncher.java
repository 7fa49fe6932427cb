package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.activity.CareFreeActivity;
import com.lordatec.flynavi.model.POI;

/**
 * 把确认的点带回无忧设置页面
 */
public class CareFreeLauncher implements POISelectListener {
	private final Activity activity;

	public CareFreeLauncher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPoiSelected(POI poi) {
		CareFreeActivity.startWithPoi(activity, poi);
	}
}
