package com.lordatec.flynavi.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Robolectric's AccountManager with the framework's part Robolectric leaves out: when no token is cached,
 * getAuthToken asks the app's authenticator (FlyAccountAuthenticator, which logs in again) as Android does.
 */
@Implements(AccountManager.class)
public class AuthenticatingAccountManager extends ShadowAccountManager {

	@Override
	@Implementation
	protected AccountManagerFuture<Bundle> getAuthToken(Account account, String type, Bundle options,
			boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
		if (peekAuthToken(account, type) == null) {
			Bundle result = new FlyAccountAuthenticator(RuntimeEnvironment.getApplication()).getAuthToken(null, account, type, options);
			if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
				setAuthToken(account, type, result.getString(AccountManager.KEY_AUTHTOKEN));
			}
		}
		return super.getAuthToken(account, type, options, notifyAuthFailure, callback, handler);
	}
}
