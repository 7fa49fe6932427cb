/*
 * Exposes its boolean flag as a public field, false by default.
 */
package com.lordatec.flynavi.common.net.response;

public final class SimpleFlagResponse extends BaseResponse2 {

	public boolean flag;

}
