/*
 * Holds a nickname string, null until set; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class NicknameRepMessage extends BaseRepMessage {
	
	private String nickName = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
