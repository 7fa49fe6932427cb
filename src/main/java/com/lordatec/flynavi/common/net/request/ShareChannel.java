package com.lordatec.flynavi.common.net.request;

/**
 * 分享的渠道
 */
public enum ShareChannel {
	SMS(1), WEIXIN(2);

	final int value;

	private ShareChannel(int value) {
		this.value = value;
	}
}
