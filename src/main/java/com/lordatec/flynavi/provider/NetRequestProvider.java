/*
 * Sends ApiRequest objects through ApiCaller using a session id from AccountHelper, and turns
 * result codes into exceptions. Code 1 means success. Code 8 triggers one token refresh and one
 * retry. requestAuthenticated also maps code 9 to AccountException. requestWithFallback first
 * tries the cached auth token without forcing a fetch, then falls back to the uid-based
 * requestWithAltToken.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.util.Log;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.http.api.ApiRequest;
import com.lordatec.flynavi.common.http.exec.ApiCaller;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;

public final class NetRequestProvider {
	private Context context;
	private AccountHelper account;
	private ApiCaller netCache;

	public NetRequestProvider(Context context) {
		this.account = null;
		this.context = context.getApplicationContext();
		this.account = AccountHelper.getInstance(this.context);
		this.netCache = new ApiCaller();
	}

	/**
	 * @throws ServiceException
	 *             未取得令牌、返回实体等于 null 时，或者服务器返回其他错误，统一抛出 ServiceException 异常
	 * @throws AccountException
	 *             账户管理或用户认证相关的错误
	 */
	public final BaseResponse2 requestAuthenticated(ApiRequest request) throws ServiceException, AccountException {
		BaseResponse2 result = null;

		String authToken = account.getAuthToken();
		// A blank token fails before any network call is made.
		if (StringUtils.isBlank(authToken)) {
			throw new ServiceException();
		}

		request.setSessionId(authToken);
		result = netCache.call(request);
		if (result == null) {
			throw new ServiceException();
		}

		// 令牌失效，刷新后重试一次
		if (result.getResultCode() == 8) {
			account.invalidateAuthToken();

			authToken = account.getAuthToken();
			// If no new token is obtained, the old code-8 result is kept and ends in
			// ServiceException below.
			if (!StringUtils.isBlank(authToken)) {
				request.setSessionId(authToken);
				result = netCache.call(request);
			}
			if (result == null) {
				throw new ServiceException();
			}
		}
		// Checked after any retry, so a retry that returns 9 also raises AccountException.
		if (result.getResultCode() == 9) {
			Log.i("NetRequestProvider", "用户被踢掉－－－" + request.getPath());
			throw new AccountException();
		} else if (result.getResultCode() != 1) {
			throw new ServiceException();
		}

		return result;
	}

	/**
	 * @throws ServiceException
	 *             未取得令牌、返回实体等于 null 时，或者服务器返回其他错误，统一抛出 ServiceException 异常
	 */
	public final BaseResponse2 requestWithAltToken(ApiRequest request) throws ServiceException {
		// The account uid is the session id here instead of the auth token.
		String uid = account.getUid();
		if (StringUtils.isBlank(uid)) {
			throw new ServiceException();
		}

		request.setSessionId(uid);
		BaseResponse2 result = netCache.call(request);
		// 令牌失效，刷新后重试一次
		if (result != null && result.getResultCode() == 8) {
			account.clearCachedUid();

			uid = account.getUid();
			if (!StringUtils.isBlank(uid)) {
				request.setSessionId(uid);
				result = netCache.call(request);
			}
		}
		if (result == null || result.getResultCode() != 1) {
			throw new ServiceException();
		}

		return result;
	}

	/**
	 * @throws ServiceException
	 *             当返回实体等于 null 时，或者服务器返回其他错误，统一抛出 ServiceException 异常
	 */
	public final BaseResponse2 requestWithFallback(ApiRequest request) throws ServiceException {
		BaseResponse2 result = null;

		// The peeked token is used only when it is not blank. A null or non-1 result here falls
		// back instead of throwing, and the same request then has its session id overwritten with
		// the uid.
		String authToken = account.peekAuthToken();
		if (!StringUtils.isBlank(authToken)) {
			request.setSessionId(authToken);
			result = netCache.call(request);
			if (result != null && result.getResultCode() == 1) {
				return result;
			}
		}

		result = requestWithAltToken(request);

		return result;
	}
}
