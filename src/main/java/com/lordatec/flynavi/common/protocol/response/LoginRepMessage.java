/*
 * Holds a login reply: entResult and userResult codes, session and user ids, update state, server
 * time, free time, session timeout, auto-login and kicked flags, user and upgrade info, and a
 * token. Password errors map to a resource through getErrorResId; everything else is plain
 * accessors.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UpgradeInfo;
import com.lordatec.flynavi.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class LoginRepMessage extends BaseRepMessage {
	
	/**
	 * Only code 2 is mapped, to login_req_password_error.
	 */
	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(2, Integer.valueOf(R.string.login_req_password_error));
	}
	
	/**
	 * entResult and userResult start at 1 and update at 3, so a reply that omits them reads as
	 * those values, not 0.
	 */
	private int entResult = 1;
	
	private int userResult = 1;
	
	private String session = null;
	
	private String userId = null;
	
	private int update = 3;

	/**
	 * currentTime is boxed and null until set, so callers of getCurrentTime must check for null
	 * before unboxing; freeTime, by contrast, is a primitive that reads 0 when absent.
	 */
	private Long currentTime;
	
	private long freeTime = 0;
	
	private Integer sessionTimeout = null;
	
	private boolean autoLogin = true;
	
	private UserInfo userInfo = null;
	
	private UpgradeInfo upgradeInfo = null;
	
	private boolean kicked = false;
	
	private String token = null;
	
	public final int getUpdate() {
		return update;
	}

	@Override
	public final int getErrorResId(int errorCode) {
		// Any code but 2, such as 8, gives req_unknow_error; the base table's session codes are
		// not consulted.
		return errorResMap.containsKey(errorCode) ? (Integer)errorResMap.get(errorCode) : R.string.req_unknow_error;
	}
	
	public final void setFreeTime(long freeTime) {
		this.freeTime = freeTime;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final void setUpgradeInfo(UpgradeInfo upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public final void setSessionTimeout(Integer sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public final void setCurrentTime(Long currentTime) {
		this.currentTime = currentTime;
	}

	public final void setSession(String session) {
		this.session = session;
	}

	public final void setKicked(boolean kicked) {
		this.kicked = kicked;
	}

	public final Long getCurrentTime() {
		return currentTime;
	}

	public final void setEntResult(int entResult) {
		this.entResult = entResult;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public final void setUserResult(int userResult) {
		this.userResult = userResult;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setUpdate(int update) {
		this.update = update;
	}

	@Override
	public final String toString() {
		// Leaves out sessionTimeout, autoLogin, kicked and token.
		return "LoginRepMessage [entResult=" + entResult + ", userResult="
				+ userResult + ", session=" + session + ", userId=" + userId
				+ ", update=" + update + ", currentTime=" + currentTime
				+ ", freeTime=" + freeTime + ", userInfo=" + userInfo
				+ ", upgradeInfo=" + upgradeInfo + "]";
	}


	public final int getUserResult() {
		return userResult;
	}

	public final UserInfo getUserInfo() {
		return userInfo;
	}

	public final String getToken() {
		return token;
	}
}
