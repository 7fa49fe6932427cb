package com.lordatec.flynavi.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Android 的账户服务在没有缓存的令牌时绑定账户类型的认证服务（AuthenticatorService）向认证器要令牌并缓存；
 * Robolectric 的 ShadowAccountManager 只给缓存的令牌。这里补上这一步。
 */
@Implements(AccountManager.class)
public class ShadowAuthenticatingAccountManager extends ShadowAccountManager {

	@Override
	@Implementation
	protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
		String token = super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure);
		if (token != null) {
			return token;
		}
		final Bundle[] result = new Bundle[1];
		// 调用认证器的是持有 ACCOUNT_MANAGER 权限的系统
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
		try {
			IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric
					.setupService(AuthenticatorService.class).onBind(new Intent("android.accounts.AccountAuthenticator")));
			authenticator.getAuthToken(new IAccountAuthenticatorResponse.Stub() {
				public void onResult(Bundle bundle) {
					result[0] = bundle;
				}

				public void onRequestContinued() {
				}

				public void onError(int code, String message) {
				}
			}, account, authTokenType, new Bundle());
		} catch (android.os.RemoteException e) {
			throw new IllegalStateException(e);
		}
		token = result[0] == null ? null : result[0].getString(AccountManager.KEY_AUTHTOKEN);
		if (token != null) {
			setAuthToken(account, authTokenType, token);
		}
		return token;
	}
}
