package com.lordatec.flynavi.account;

/**
 * FlyAccount 在 {@link android.accounts.AccountManager} 中的类型，也用作令牌类型
 */
public final class AccountConstants {
	public static final String ACCOUNT_TYPE = "com.lordatec.flynavi";

	private AccountConstants() {
	}
}
