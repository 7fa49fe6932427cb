/*
 * Reply whose payload is a single boolean flag, false until set.
 */
package com.lordatec.flynavi.common.net.response;

public final class FlagResponse extends BaseResponse2 {

	private boolean flag;

	public final boolean isFlag() {
		return flag;
	}

	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

}
