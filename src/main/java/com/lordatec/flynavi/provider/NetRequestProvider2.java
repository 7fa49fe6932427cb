package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.DefaultTransport;
import com.lordatec.flynavi.common.net.Transport;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.CoordinateRequest;
import com.lordatec.flynavi.common.net.request.FindPasswordRequest;
import com.lordatec.flynavi.common.net.request.GetVersionRequest;
import com.lordatec.flynavi.common.net.request.GpsRequest;
import com.lordatec.flynavi.common.net.request.PoiCountRequest;
import com.lordatec.flynavi.common.protocol.response.AddressRepMessage;
import com.lordatec.flynavi.common.protocol.response.AreaRepMessage;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ResetPasswordRepMessage;
import com.lordatec.flynavi.common.protocol.response.UpgradeRepMessage;
import com.lordatec.flynavi.common.protocol.response.VerificationCodeRepMessage;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.RequestException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.Area;

/**
 * 旧协议接口（{@link DefaultTransport}）的门面：验证码、找回密码、升级检测、逆地理编码、当前城市
 */
public final class NetRequestProvider2 {
	private Context context;
	private Transport transport = new DefaultTransport();

	public NetRequestProvider2(Context context) {
		this.context = context.getApplicationContext();
	}

	/** 以匿名 uid 作为 sid 发送 */
	private BaseRepMessage sendAnonymous(ApiRequest request) throws ServiceException {
		request.setSid(AccountHelper.getInstance(context).getUid());
		return transport.send(request);
	}

	/**
	 * 以登录令牌作为 sid 发送；令牌失效（rs 8）时刷新令牌后重试一次。
	 * 
	 * @throws LoginRequiredException 未登录或取不到令牌
	 */
	final BaseRepMessage sendAuthenticated(ApiRequest request) throws ServiceException {
		AccountHelper account = AccountHelper.getInstance(context);
		for (int i = 0;; i++) {
			String token = account.getAuthToken();
			if (StringUtils.isBlank(token)) {
				throw new LoginRequiredException();
			}
			request.setSid(token);
			BaseRepMessage rep = transport.send(request);
			if (rep.getResultCode() != 8 || i > 0) {
				return rep;
			}
			account.invalidateAuthToken();
		}
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param type 验证码用途（注册、找回密码、绑定）
	 * @throws RequestException 服务器未受理
	 */
	public final VerificationCodeRepMessage sendVerificationCode(String phone, int type) {
		PoiCountRequest request = new PoiCountRequest();
		request.setPhone(phone);
		request.setType(type);
		try {
			return (VerificationCodeRepMessage) sendAnonymous(request);
		} catch (ServiceException e) {
			throw new RequestException(String.valueOf(e.getMessage()));
		}
	}

	/** 凭手机/邮箱验证码重设密码 */
	public final ResetPasswordRepMessage resetPassword(String account, String code, String password)
			throws ServiceException {
		FindPasswordRequest request = new FindPasswordRequest();
		request.setAccount(account);
		request.setVerifyCode(code);
		request.setNewPassword(password);
		return (ResetPasswordRepMessage) sendAnonymous(request);
	}

	/** 检测新版本 */
	public final UpgradeRepMessage checkUpgrade() throws ServiceException {
		GetVersionRequest request = new GetVersionRequest();
		request.setClientId("1"); // cid：客户端
		request.setPlatform("1"); // pm：Android 平台
		request.setDeviceType("1"); // pt：手机
		request.setVersionCode(AppVersionUtil.getVersionCode(context));
		request.setChannelId(AppVersionUtil.getChannelId(context));
		return (UpgradeRepMessage) sendAnonymous(request);
	}

	/** 逆地理编码：坐标附近的道路和 POI */
	public final AddressRepMessage queryNearbyInfo(double lng, double lat) throws ServiceException {
		CoordinateRequest request = new CoordinateRequest();
		request.setLng(lng);
		request.setLat(lat);
		return (AddressRepMessage) transport.send(request);
	}

	/** 坐标所在的省市（路况城市） */
	public final Area queryTmcArea(double lng, double lat) throws ServiceException {
		GpsRequest request = new GpsRequest();
		request.setLng(lng);
		request.setLat(lat);
		return ((AreaRepMessage) transport.send(request)).getArea();
	}
}
