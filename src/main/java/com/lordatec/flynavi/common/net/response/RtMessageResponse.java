/*
 * Holds one RTMessage from a reply; the result code and charset are inherited from BaseResponse2.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.RTMessage;

public final class RtMessageResponse extends BaseResponse2 {

	private RTMessage message;

	public final void setMessage(RTMessage message) {
		this.message = message;
	}

	public final RTMessage getMessage() {
		return message;
	}

}
