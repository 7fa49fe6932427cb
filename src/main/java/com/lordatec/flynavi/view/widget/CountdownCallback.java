package com.lordatec.flynavi.view.widget;

/**
 * Receives the start and end of a countdown; no other countdown events are reported.
 */
public interface CountdownCallback {
	/**
	 * Callback when a countdown operation starts.
	 */
	public void onStart();
	
	/**
	 * Callback when a countdown operation ends.
	 */
	public void onFinish();
}
