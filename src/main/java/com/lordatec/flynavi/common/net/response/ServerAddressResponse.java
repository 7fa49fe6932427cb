/*
 * Holds a server socket address taken from a reply, next to the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.net.InetSocketAddress;

public final class ServerAddressResponse extends BaseResponse2 {

	private InetSocketAddress address;

	public final void setAddress(InetSocketAddress address) {
		this.address = address;
	}

	public final InetSocketAddress getAddress() {
		return address;
	}

}
