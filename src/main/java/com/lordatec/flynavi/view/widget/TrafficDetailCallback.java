/*
 * Result of a traffic detail load: either an error string resource or the detail.
 */
package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.model.TrafficEventDetail;

interface TrafficDetailCallback {
	public void onError(int err);

	public void onDetailLoaded(TrafficEventDetail detail);
}
