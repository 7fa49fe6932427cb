/*
 * The four lifecycle events a map host passes on to listeners.
 */
package com.lordatec.flynavi.adapter.map.core;

/**
 * 地图Activity状态变化监听
 * 
 */
public interface MapStateListener {

	void onStart();

	void onStop();

	void onResume();

	void onPause();

}
