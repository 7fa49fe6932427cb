/*
 * Each bind returns a new TBTBinder for this service. Creation calls init on the NaviEngine
 * singleton and destruction calls release, so the engine lives exactly as long as the service.
 */
package com.lordatec.flynavi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordatec.flynavi.adapter.navi.NaviEngine;

/**
 * 控制导航引擎初始化与释放的服务。
 */
public class TBTService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new TBTBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		NaviEngine navi = NaviEngine.getInstance(this);
		navi.init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		NaviEngine navi = NaviEngine.getInstance(this);
		navi.release();
	}
}
