/*
 * On each traffic update, first stops the TrafficIndices animation and then applies the city name,
 * download status code and expiry timestamp to the indices.
 */
package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.service.TrafficEventListener;

final class TrafficIndicesStatusListener implements TrafficEventListener {
	final TrafficIndices indices;
	
	TrafficIndicesStatusListener(TrafficIndices indices) {
        this.indices = indices;
	}

	@Override
	public final void onTrafficUpdate(String cityName, int downloadStatusCode,
			long expireTimestamp) {
        TrafficIndices.stopAnimation(this.indices);
        TrafficIndices.updateIndices(this.indices, cityName, downloadStatusCode, expireTimestamp);
	}

}
