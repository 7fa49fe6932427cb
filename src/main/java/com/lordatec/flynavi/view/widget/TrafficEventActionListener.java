package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.TrafficEventPOI;

/**
 * Actions offered for a traffic event. Each one first loads the event's detail.
 */
public interface TrafficEventActionListener {
	/**
	 * Send SMS about a traffic event
	 */
	public void sendSms(TrafficEventPOI event);
	
	/**
	 * Share a traffic event to Weibo
	 */
	public void shareWeibo(TrafficEventPOI event);
	
	/**
	 * Share a traffic event to WeChat
	 */
	public void saveEvent(TrafficEventPOI event);
}
