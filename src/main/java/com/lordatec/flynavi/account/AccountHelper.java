/*
 * Wraps the Android AccountManager for one app account type and treats the first account of that
 * type as the signed-in user. saveUserInfo flattens profile fields into string user data and
 * getUserInfo parses them back, so both must use the same keys and formats. Auth tokens come from
 * the system authenticator through getAuthToken, or from its cache through peekAuthToken. logout
 * removes the account before it notifies the server. The uid is loaded lazily from UserCache and
 * kept until clearCachedUid is called.
 */
package com.lordatec.flynavi.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.content.Context;
import android.os.Bundle;

import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.api.LogoutRequest2;
import com.lordatec.flynavi.common.http.api.UserInfoRequest;
import com.lordatec.flynavi.common.http.exec.ApiCaller;
import com.lordatec.flynavi.common.net.response.UserInfoResponse;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.NetRequestProvider;

import java.util.Date;

/**
 * {@link AccountManager} 助手，用于快捷地操作 FlyAccount
 * 
 */
public final class AccountHelper {
	/**
	 * Process-wide singleton, created by the first getInstance call and never replaced afterwards.
	 */
	private static AccountHelper instance = null;
	private AccountManager accountManager = null;
	private Context context;
	private UserCache userCache = null;
	/**
	 * Holds the uid read from userCache. Null means it has not been loaded yet, so getUid reloads
	 * it; guarded by the instance lock.
	 */
	private String cachedUid = null;

	private AccountHelper(Context context) {
		this.context = context;
		accountManager = AccountManager.get(context);
		userCache = new UserCache(context);
	}

	/**
	 * Synchronized so that concurrent first calls build only one helper. The application context
	 * is stored instead of the caller's context, so the static instance does not hold on to a
	 * passed-in activity.
	 */
	public static synchronized AccountHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AccountHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Every field is stored as a string. headImage and grade go through String.valueOf, so an int
	 * 3 is stored as "3", and isShareLocation is stored as "true" or "false". Birthday is written
	 * as epoch milliseconds only when it is set, so a null birthday leaves any earlier stored
	 * value in place. getUserInfo reads these same keys back.
	 */
	private void saveUserInfo(final Account account, final UserInfo userInfo) {
		accountManager.setUserData(account, "rtUid", userInfo.getRtUid());
		accountManager.setUserData(account, "mobile", userInfo.getMobile());
		accountManager.setUserData(account, "email", userInfo.getEmail());
		accountManager.setUserData(account, "nickName", userInfo.getNickName());
		accountManager.setUserData(account, "sex", userInfo.getSex());
		accountManager.setUserData(account, "headImage", String.valueOf(userInfo.getHeadImage()));
		accountManager.setUserData(account, "bigHeadImgUrl", userInfo.getBigHeadImgUrl());
		accountManager.setUserData(account, "smallHeadImgUrl", userInfo.getSmallHeadImgUrl());
		accountManager.setUserData(account, "province", userInfo.getProvince());
		accountManager.setUserData(account, "city", userInfo.getCity());
		Date date = userInfo.getBirthday();
		if (date != null) {
			accountManager.setUserData(account, "birthday", String.valueOf(date.getTime()));
		}
		accountManager.setUserData(account, "score", userInfo.getScore());
		accountManager.setUserData(account, "grade", String.valueOf(userInfo.getGrade()));
		accountManager.setUserData(account, "totalMileage", userInfo.getTotalMileage());
		accountManager.setUserData(account, "totalTimeSaving", userInfo.getTotalTimeSaving());
		accountManager.setUserData(account, "isShareLocation", userInfo.isShareLocation() + "");
	}

	public final void updateUserInfo(final UserInfo userInfo) {
		// Only the first account of the type is updated; when no account exists this does nothing.
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			saveUserInfo(account, userInfo);
		}
	}

	public final void updatePassword(String password) {
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			accountManager.setPassword(account, password);
		}
	}

	/**
	 * Creates the account and then caches the token under the account type as its token type,
	 * which is the type that getAuthToken and peekAuthToken ask for later. The profile is written
	 * last.
	 */
	public final void addAccount(String name, String password, UserInfo userInfo, String token) {
		Account account = new Account(name, AccountConstants.ACCOUNT_TYPE);
		accountManager.addAccountExplicitly(account, password, null);
		accountManager.setAuthToken(account, AccountConstants.ACCOUNT_TYPE, token);
		saveUserInfo(account, userInfo);
	}

	/**
	 * True exactly when at least one account of the type exists.
	 */
	public final boolean hasAccount() {
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when no account exists. headImage, birthday and grade are parsed only when a
	 * value is stored; a stored value that is not a number throws NumberFormatException. A missing
	 * isShareLocation reads as false, because Boolean.valueOf(null) is false.
	 */
	public final UserInfo getUserInfo() {
		Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		UserInfo userInfo = null;
		if (account != null) {
			userInfo = new UserInfo();
			userInfo.setRtUid(accountManager.getUserData(account, "rtUid"));
			userInfo.setMobile(accountManager.getUserData(account, "mobile"));
			userInfo.setEmail(accountManager.getUserData(account, "email"));
			userInfo.setNickName(accountManager.getUserData(account, "nickName"));
			userInfo.setSex(accountManager.getUserData(account, "sex"));
			String string1 = accountManager.getUserData(account, "headImage");
			if (string1 != null) {
				userInfo.setHeadImage(Integer.valueOf(string1).intValue());
			}
			userInfo.setBigHeadImgUrl(accountManager.getUserData(account, "bigHeadImgUrl"));
			userInfo.setSmallHeadImgUrl(accountManager.getUserData(account, "smallHeadImgUrl"));
			userInfo.setProvince(accountManager.getUserData(account, "province"));
			userInfo.setCity(accountManager.getUserData(account, "city"));
			String string2 = accountManager.getUserData(account, "birthday");
			if (string2 != null) {
				userInfo.setBirthday(new Date(Long.valueOf(string2).longValue()));
			}
			userInfo.setScore(accountManager.getUserData(account, "score"));
			String string3 = accountManager.getUserData(account, "grade");
			if (string3 != null) {
				userInfo.setGrade(Integer.valueOf(string3).intValue());
			}
			userInfo.setTotalMileage(accountManager.getUserData(account, "totalMileage"));
			userInfo.setTotalTimeSaving(accountManager.getUserData(account, "totalTimeSaving"));
			userInfo.setShareLocation(Boolean.valueOf(accountManager.getUserData(account, "isShareLocation")).booleanValue());
		}
		return userInfo;
	}

	/**
	 * Blocks on future.getResult(), so it must run off the main thread. A returned token is passed
	 * back as is. ERROR_CODE_REMOTE_EXCEPTION becomes LoginRequiredException. Any other result
	 * without a token falls through to null, and so does the case with no account.
	 */
	public final synchronized String getAuthToken() throws ServiceException {
		String authToken = null;
		Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			try {
				AccountManagerFuture<Bundle> future = accountManager
						.getAuthToken(account, AccountConstants.ACCOUNT_TYPE, false, null, null);

				final Bundle result = future.getResult();
				if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
					return result.getString(AccountManager.KEY_AUTHTOKEN);
				}
				int errorCode = result.getInt(AccountManager.KEY_ERROR_CODE);
				if (errorCode == AccountManager.ERROR_CODE_REMOTE_EXCEPTION) {
					throw new LoginRequiredException();
				}
			} catch (LoginRequiredException e) {
				throw e;
			} catch (AuthenticatorException e) {
				// 认证器的错误（保存的密码已不能登录）由 getResult() 作为异常抛出
				throw new LoginRequiredException();
			} catch (Exception e) {
				// Other failures from getResult, such as cancellation or I/O errors, are reported
				// to callers as ServiceException.
				e.printStackTrace();
				throw new ServiceException(e);
			}
		}
		return authToken;
	}

	/**
	 * Reads only the cached token and makes no call to the authenticator. Returns null when there
	 * is no account or no cached token.
	 */
	public final String peekAuthToken() {
		String authToken = null;
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			authToken = accountManager.peekAuthToken(account, AccountConstants.ACCOUNT_TYPE);
		}
		return authToken;
	}

	/**
	 * Synchronized together with clearCachedUid so that a reset and a load cannot interleave. If
	 * loadUid returns null, the next call tries to load again.
	 */
	public final synchronized String getUid() throws ServiceException {
		if (cachedUid == null) {
			cachedUid = userCache.loadUid();
		}
		return cachedUid;
	}

	/**
	 * Blocks until the removal completes. A failure is only printed, and the method returns true
	 * in every case, including when there is no account.
	 */
	public final boolean removeAccount() {
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			AccountManagerFuture<Boolean> future = accountManager.removeAccount(account, null, null);

			try {
				future.getResult();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * The token is read before the account is removed, because removing an account also drops its
	 * cached tokens. The server session is then ended with that token. Network and service errors
	 * are ignored, so local logout still succeeds offline. With no token the server is not called.
	 */
	public final boolean logout() {
		final String token = this.peekAuthToken();
		this.removeAccount();
		
		if(token != null){
			LogoutRequest2 api = new LogoutRequest2();
			api.setSessionId(token);
			
			ApiCaller caller = new ApiCaller();
			try {
				caller.call(api);
			} catch (NetworkException e) {
				// ingore
				e.printStackTrace();
			} catch (ServiceException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Removes the cached token from the system cache, so the next getAuthToken has to ask the
	 * authenticator for a new one. Returns the removed token, or null if there was none.
	 */
	public final synchronized String invalidateAuthToken() {
		String authToken = null;
		Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			authToken = accountManager.peekAuthToken(account, AccountConstants.ACCOUNT_TYPE);
			if (authToken != null) {
				accountManager.invalidateAuthToken(AccountConstants.ACCOUNT_TYPE, authToken);
			}
		}
		return authToken;
	}

	public final synchronized void clearCachedUid() {
		cachedUid = null;
	}

	public final String getPassword() {
		String password = null;
		Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		Account account = null;
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			password = accountManager.getPassword(account);
		}

		return password;
	}

	/**
	 * First account of the type, or null when none exists.
	 */
	public final Account getAccount() {
		Account account = null;
		final Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		if (accounts != null && accounts.length > 0) {
			account = accounts[0];
		}
		return account;
	}

	/**
	 * Fetches the current profile from the server by the stored rtUid and overwrites the stored
	 * fields with it. Does nothing when there is no account. Any failure, including a network
	 * error or a failed cast of the response, is printed and leaves the stored data unchanged.
	 */
	public final synchronized void refreshUserInfo() {
		UserInfo userInfo = this.getUserInfo();
		if (userInfo != null) {
			try {
				UserInfoRequest userInfoReq = new UserInfoRequest();
				userInfoReq.setUserId(userInfo.getRtUid());

				NetRequestProvider netProvider = new NetRequestProvider(context);
				UserInfoResponse userInfoResp = (UserInfoResponse) netProvider.requestAuthenticated(userInfoReq);
				UserInfo user = userInfoResp.getUserInfo();
				if (user != null) {
					Account[] accounts = accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
					Account account = null;
					if (accounts != null && accounts.length > 0) {
						account = accounts[0];
					}
					this.saveUserInfo(account, user);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
