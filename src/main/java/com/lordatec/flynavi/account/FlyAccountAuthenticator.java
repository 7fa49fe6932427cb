package com.lordatec.flynavi.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flynavi.exception.LoginRequiredException;

/**
 * FlyAccount 的认证器：令牌失效后用保存的密码重新登录取得新令牌。
 * 密码错误（或没有密码）时返回 ERROR_CODE_REMOTE_EXCEPTION，AccountHelper 据此抛出 LoginRequiredException；
 * 其他失败返回 ERROR_CODE_NETWORK_ERROR。
 */
final class FlyAccountAuthenticator extends AbstractAccountAuthenticator {
	private final Context context;

	FlyAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
			Bundle options) {
		Bundle result = new Bundle();
		String password = AccountManager.get(context).getPassword(account);
		try {
			if (password == null) {
				throw new LoginRequiredException();
			}
			LoginResult login = new LoginService(context).login(account.name, password);
			result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
			result.putString(AccountManager.KEY_AUTHTOKEN, login.token);
		} catch (LoginRequiredException e) {
			result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
			result.putString(AccountManager.KEY_ERROR_MESSAGE, "login required");
		} catch (RuntimeException e) {
			result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
			result.putString(AccountManager.KEY_ERROR_MESSAGE, String.valueOf(e.getMessage()));
		}
		return result;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
			String[] requiredFeatures, Bundle options) {
		// 设置里“添加帐户”：打开登录界面
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle result = new Bundle();
		result.putParcelable(AccountManager.KEY_INTENT, intent);
		return result;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return authTokenType;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
			Bundle options) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		Bundle result = new Bundle();
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}
}
