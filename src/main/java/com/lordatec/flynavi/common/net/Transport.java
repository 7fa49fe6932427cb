/*
 * Single entry point that sends a request and returns the parsed reply, or fails with
 * ServiceException.
 */
package com.lordatec.flynavi.common.net;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;

/**
 * 网络访问层
 * 
 */
public interface Transport {
	public BaseRepMessage send(ApiRequest apiRequest) throws ServiceException;
}
