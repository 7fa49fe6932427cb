package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ServerAddressResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送服务器的地址（GET），应答 rm 为 "主机:端口"
 */
public final class ServerAddressRequest extends MapRequest {

	@Override
	public final String getPath() {
		return ApiPaths.PUSH_SERVER;
	}

	@Override
	public final Map buildParams() {
		return new HashMap();
	}

	@Override
	public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		ServerAddressResponse response = new ServerAddressResponse();
		response.setCharset(charset);
		Object rm = JsonRequest.readRm(content, response);
		if (rm != null) {
			String address = rm.toString();
			int colon = address.lastIndexOf(':');
			response.setAddress(new InetSocketAddress(address.substring(0, colon),
					Integer.parseInt(address.substring(colon + 1))));
		}
		return response;
	}
}
