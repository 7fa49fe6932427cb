/*
 * Records success through markSuccessful, which only ever sets the flag to true.
 */
package com.lordatec.flynavi.common.net.response;

public final class SuccessfulResponse extends BaseResponse2 {

	private boolean successful;
	
	public final void markSuccessful() {
		this.successful = true;
	}
	
}
