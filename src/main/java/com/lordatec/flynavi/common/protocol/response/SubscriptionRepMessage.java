/*
 * Wraps a subscription held as a TrafficEventDetail; the inherited getErrorResId throws if called.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.TrafficEventDetail;

public final class SubscriptionRepMessage extends BaseRepMessage {
	
	private TrafficEventDetail subscription;

	public final void setSubscription(TrafficEventDetail subscription) {
		this.subscription = subscription;
	}

}
