/*
 * Sends account changes to the server, each as an UpdateUserInfoRequest through
 * NetRequestProvider's authenticated path. Password change, phone binding and submitUserInfo
 * return the raw ModifyUserResponse for the caller to judge. updateUserInfo also writes the new
 * info into AccountHelper's local copy on success, and throws otherwise.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.http.api.UpdateUserInfoRequest;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.UserInfo;

public final class UserProvider {

	/**
	 * Held as given, not converted to the application context.
	 */
	private Context context;

	public UserProvider(Context context) {
		this.context = context;
	}

	/**
	 * 修改密码
	 * 
	 * @return
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public ModifyUserResponse modifyPassword(final String password)
			throws ServiceException, AccountException {
		final UpdateUserInfoRequest request = new UpdateUserInfoRequest();
		request.setPassword(password);
		final NetRequestProvider connector = new NetRequestProvider(context);
		final ModifyUserResponse response = (ModifyUserResponse) connector.requestAuthenticated(request);
		return response;
	}

	/**
	 * 绑定手机号
	 * 
	 * @return
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public ModifyUserResponse bindPhoneNum(final String phoneNum,
			int phoneCode)
			throws ServiceException, AccountException {
		final UpdateUserInfoRequest request = new UpdateUserInfoRequest();
		request.setPhoneNum(phoneNum);
		request.setphoneCode(phoneCode);
		final NetRequestProvider connector = new NetRequestProvider(context);
		final ModifyUserResponse response = (ModifyUserResponse) connector.requestAuthenticated(request);
		return response;
	}

	/**
	 * 修改用户信息
	 * 
	 * @return
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public boolean updateUserInfo(final UserInfo userInfo)
			throws ServiceException,
			AccountException {
		final UpdateUserInfoRequest request = new UpdateUserInfoRequest();
		request.setUserInfo(userInfo);
		final NetRequestProvider connector = new NetRequestProvider(context);
		final ModifyUserResponse response = (ModifyUserResponse) connector.requestAuthenticated(request);
		// Local account data is updated only after the server confirms success, so a failed call
		// leaves the cached user unchanged.
		if (response.isSuccess()) {
			AccountHelper.getInstance(context).updateUserInfo(userInfo);
			return true;
		}
		// Failure never returns false: it throws with the message from getErrorMessageRes, passing
		// 100 as its argument.
		throw new ServiceException(response.getErrorMessageRes(100));
	}

	/**
	 * 只提交用户信息
	 * 
	 * @param userInfo
	 * @return
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public ModifyUserResponse submitUserInfo(final UserInfo userInfo)
			throws ServiceException,
			AccountException {
		final UpdateUserInfoRequest request = new UpdateUserInfoRequest();
		// Same request as updateUserInfo, but the local account copy is not touched whatever the
		// outcome.
		request.setUserInfo(userInfo);
		final NetRequestProvider connector = new NetRequestProvider(context);
		final ModifyUserResponse response = (ModifyUserResponse) connector.requestAuthenticated(request);
		return response;
	}
}
