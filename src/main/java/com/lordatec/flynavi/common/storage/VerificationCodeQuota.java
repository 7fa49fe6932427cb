/*
 * Tracks, per telephone number, how many verification-code requests remain, in the private
 * SharedPreferences file VERIFICATION_CODE_REAMIN_TIMES. A number seen for the first time starts
 * at 5, and the telephone string itself is the key.
 */
package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 验证码操作类
 * 
 */
public final class VerificationCodeQuota {

	private Context context = null;
	
	public VerificationCodeQuota(Context context) {
		this.context = context;
	}

	/**
	 * 获得指定手机号对应的服务器验证获取次数
	 * 
	 * @param telephone
	 */
	public final int getRemainTimes(String telephone) {
		SharedPreferences preferences = context.getSharedPreferences(
				"VERIFICATION_CODE_REAMIN_TIMES",
				Context.MODE_PRIVATE);
		return preferences.getInt(telephone, 5);
	}

	/**
	 * 减小次数
	 * 
	 * @param telephone
	 */
	public final void decrementRemainTimes(String telephone) {
		SharedPreferences preferences = context.getSharedPreferences(
				"VERIFICATION_CODE_REAMIN_TIMES",
				Context.MODE_PRIVATE);
		int remainTimes = preferences.getInt(telephone, 5);
		// The count stops at 0, so starting from the default 5, five decrements use it up and
		// later calls change nothing.
		if (remainTimes > 0) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(telephone, --remainTimes);
			editor.commit();
		}
	}
}
