/*
 * Forwards lifecycle events to engine calls: stop on stop, zoomIn on resume, zoomOut on pause.
 * Start does nothing.
 */
package com.lordatec.flynavi.adapter.map.core;

/**
 * MapStateDelegate<br/>
 * 地图状态代理类，负责在Activity生命周期中通知地图引擎停止、暂停和恢复运行<br/>
 * 
 */
public class MapStateDelegate implements MapStateListener {

	private MapEngine engine;

	public MapStateDelegate(MapEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
		engine.stop();
	}

	@Override
	public void onResume() {
		engine.zoomIn();
	}

	@Override
	public void onPause() {
		engine.zoomOut();
	}
}
