/*
 * Wraps a notice held as an OrderInfo object; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.OrderInfo;

public final class NoticeRepMessage extends BaseRepMessage {

	private OrderInfo notice;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setNotice(OrderInfo notice) {
		this.notice = notice;
	}

}
