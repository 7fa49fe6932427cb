/*
 * Request for one event by eventId, a boxed Integer that starts null. It uses code 44 and
 * getEventDetailUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class EventDetailRequest extends ApiRequest {

	private Integer eventId;

	public final Integer getEventId() {
		return eventId;
	}

	@Override
	public final int getCode() {
		return 44;
	}

	@Override
	public final String getPath() {
		return getEventDetailUrl;
	}

}
