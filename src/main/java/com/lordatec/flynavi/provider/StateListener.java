/*
 * Callback StateCheckTask invokes on each run with screenOn and idleMillis.
 */
package com.lordatec.flynavi.provider;

public interface StateListener {

	public void onStateChanged(boolean naviStarted, long idleMillis);
	
}
