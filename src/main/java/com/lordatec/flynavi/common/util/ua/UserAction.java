package com.lordatec.flynavi.common.util.ua;

import android.content.Context;

/**
 * 用户行为统计的入口：getUserAction() 返回的 UserActionIn 经 UserActionProxyFactory 代理，
 * 只转发标了 needUpload 的方法给 UserActionImpl(友盟)。
 */
public final class UserAction {
	private static UserAction instance;

	private final UserActionIn userAction;

	private UserAction() {
		this.userAction = (UserActionIn) new UserActionProxyFactory(true).newProxyInstance(new UserActionImpl());
	}

	public static synchronized UserAction getInstance(Context context) {
		if (instance == null) {
			instance = new UserAction();
		}
		return instance;
	}

	public final UserActionIn getUserAction() {
		return userAction;
	}
}
