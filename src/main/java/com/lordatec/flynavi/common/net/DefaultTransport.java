/*
 * Sends an ApiRequest by HTTP POST and turns the reply into a BaseRepMessage, using the parser
 * chosen by the request's code in both directions. send encodes the request, posts it to the
 * request's path with its headers, and parses the body on status 200. On any other status it
 * parses null content to get a message of the matching type, then sets -1 (cancelled) or -2 (other
 * failure). isSessionRequired switches byte scrambling on for both the request and the reply.
 */
package com.lordatec.flynavi.common.net;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.parse.ParserFactory;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.http.HttpRequester;
import com.lordatec.flynavi.common.util.http.HttpResult;

/**
 * 传输层对象，负责发送并解析传出和传入数据。
 * 
 */
public final class DefaultTransport implements Transport {
	private ParserFactory parserFactory = null;

	public DefaultTransport() {
		parserFactory = new ParserFactory();
	}

	/**
	 * 将从网络层返回的数据进行解析
	 * 
	 * @param code
	 *            功能码
	 * @param data
	 *            要解析的数据
	 * @param charSet
	 *            编码方式
	 * @param encrypt
	 *            是否加密
	 * @return 返回返回对象
	 */
	private BaseRepMessage parseResponse(int code, byte[] data,
			String charSet, boolean encrypt) throws ServiceException {
		try {
			String content = null;
			if (data != null) {
				if (encrypt) {
					// Scrambling is undone on the raw bytes, before the charset decoding.
					data = StringUtils.xorBytes(data);
					content = new String(data, charSet);
				} else {
					content = new String(data, charSet); 
				}
			}

			// An unknown code makes create return null, so this throws NullPointerException. That
			// and any parser error surface as ServiceException.
			return parserFactory.create(code).parse(content);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}

	/**
	 * 对请求对象进行编码
	 * 
	 * @param apiRequest
	 *            请求对象
	 * @return 返回编码后数据
	 */
	private byte[] encodeRequest(ApiRequest apiRequest) {
		byte[] data = null;
		// Blank content gives null data. Any exception, including a null parser or a failed cast
		// in serialize, is printed and also leaves data null, so the post goes out with a null
		// body.
		try {
			String content = parserFactory.create(apiRequest.getCode())
					.serialize(apiRequest);
			// Scrambling is applied after getBytes, so the bytes sent depend on the request's
			// encoding.
			if (apiRequest.isSessionRequired()) {
				final String encoding = apiRequest.getEncoding();
				boolean contentIsReliable = !StringUtils.isBlank(content);
				data = contentIsReliable ? content.getBytes(encoding) : null;

				// 进行异或加密
				if (ArrayUtils.isNotEmpty(data)) {
					for (int i = 0, len = data.length; i < len; ++i) {
						// Each byte is XORed with 110; XOR is its own inverse, so applying the
						// same key again restores the bytes.
						data[i] ^= 110;
					}
				}
			} else {
				final String encoding = apiRequest.getEncoding();
				boolean contentIsReliable = !StringUtils.isBlank(content);
				data = contentIsReliable ? content.getBytes(encoding) : null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public BaseRepMessage send(ApiRequest apiRequest) throws ServiceException {
		BaseRepMessage baseRepMessage = null;

		byte[] request = encodeRequest(apiRequest);
		HttpRequester httpRequester = new HttpRequester();
		HttpResult httpResult = httpRequester.post(apiRequest.getPath(),
				request, apiRequest.getHeaders());
		if (httpResult.getHttpStatus() == 200) {
			baseRepMessage = parseResponse(apiRequest.getCode(),
					httpResult.getBody(), apiRequest.getEncoding(),
					apiRequest.isSessionRequired());
		} else {
			if (httpResult.isCancelled()) { // 放弃连接
				baseRepMessage = parseResponse(apiRequest.getCode(), null,
						apiRequest.getEncoding(), apiRequest.isSessionRequired());
				baseRepMessage.setResultCode(-1);
			} else { // 网络故障
				baseRepMessage = parseResponse(apiRequest.getCode(), null,
						apiRequest.getEncoding(), apiRequest.isSessionRequired());
				baseRepMessage.setResultCode(-2);
			}
		}
		return baseRepMessage;
	}
}
