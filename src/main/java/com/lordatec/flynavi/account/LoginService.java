package com.lordatec.flynavi.account;

import android.content.Context;
import android.os.Build;

import com.lordatec.flynavi.common.net.DefaultTransport;
import com.lordatec.flynavi.common.net.request.LoginRequest;
import com.lordatec.flynavi.common.protocol.response.LoginRepMessage;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.ServiceException;

/**
 * 用账号（手机号或邮箱）和密码登录（/user/login.do），LoginActivity 和账户认证器共用
 */
public final class LoginService {
	private Context context;

	public LoginService(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * @return 用户资料和令牌
	 * @throws LoginRequiredException 账号或密码错误
	 * @throws ServiceException 服务器返回其他错误
	 */
	public final LoginResult login(String account, String password) throws ServiceException {
		LoginRequest request = new LoginRequest();
		request.setAccount(account);
		request.setPassword(password);
		request.setDeviceId(AppVersionUtil.getDeviceId(context));
		request.setModel(Build.MODEL);
		request.setOsVersion(Build.VERSION.RELEASE);
		request.setAppVersion(AppVersionUtil.getVersionName(context));
		request.setSid(AccountHelper.getInstance(context).getUid());

		LoginRepMessage rep = (LoginRepMessage) new DefaultTransport().send(request);
		if (rep.getResultCode() != 1) {
			throw new ServiceException("rs=" + rep.getResultCode());
		}
		if (rep.getUserResult() == 2) {
			throw new LoginRequiredException();
		}
		if (rep.getUserResult() != 1) {
			throw new ServiceException("sc=" + rep.getUserResult());
		}
		LoginResult result = new LoginResult();
		result.userInfo = rep.getUserInfo();
		result.token = rep.getToken();
		return result;
	}
}
