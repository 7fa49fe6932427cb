/*
 * Holds a registration reply: result, session, userId, mobile, nickname, user info, free time and
 * an auto-login flag, and maps registration error codes to string resources. Only getUserId reads
 * state back out; the rest are setters.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class RegistRepMessage extends BaseRepMessage {
	
	/**
	 * Codes 20 and 25 share the verification code message; 5 and 35 both concern the nickname.
	 */
	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(5, Integer.valueOf(R.string.regist_req_nike_name_exist_error));
		errorResMap.put(10, Integer.valueOf(R.string.regist_req_email_exist_error));
		errorResMap.put(15, Integer.valueOf(R.string.regist_req_mobile_exist_error));
		errorResMap.put(20, Integer.valueOf(R.string.regist_req_verification_code_error));
		errorResMap.put(25, Integer.valueOf(R.string.regist_req_verification_code_error));
		errorResMap.put(35, Integer.valueOf(R.string.regist_req_nike_name_contain_sensitive_error));
	}
	
	private int result;
	
	private String session;
	
	/**
	 * userId is boxed and starts null.
	 */
	private Long userId;
	
	private String mobile;
	
	private String nickName;
	
	private UserInfo userInfo;
	
	private long freeTime;
	
	private boolean autoLogin = false;

	@Override
	public final int getErrorResId(int errorCode) {
		// Code 2, which other replies map to a password error, is absent here and gives
		// req_unknow_error.
		return errorResMap.containsKey(errorCode) ? (Integer)errorResMap.get(errorCode) : R.string.req_unknow_error;
	}
	
	/**
	 * Unboxes userId into a long, so it throws NullPointerException unless setUserId was given a
	 * non-null value first.
	 */
	public final long getUserId() {
		return userId;
	}

	public final void setFreeTime(long freeTime) {
		this.freeTime = freeTime;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final void setUserId(Long userId) {
		this.userId = userId;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public final void setResult(int result) {
		this.result = result;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final void setSession(String session) {
		this.session = session;
	}

}
