/*
 * Keeps a per-day quota keyed by the current date formatted as yyyyMMdd. markToday decrements the
 * stored remaining count under that key, and getTodayCount reads it back. Both methods build the
 * key from the clock at call time, so a call just after midnight uses the new day's key.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.VerificationCodeQuota;
import com.lordatec.flynavi.common.util.DateUtils;

import java.util.Date;

/**
 * 每日计数访问器
 */
public final class DailyCounter {

	private Context context = null;
	private VerificationCodeQuota store = null;

	public DailyCounter(Context context) {
		this.context = context.getApplicationContext();
		this.store = new VerificationCodeQuota(this.context);
	}

	/**
	 * 更新今天的计数
	 */
	public void markToday() {
		String dateFormat = "yyyyMMdd";
		this.store.decrementRemainTimes(DateUtils.format(new Date(), dateFormat));
	}

	/**
	 * 获取当天计数
	 */
	public int getTodayCount() {
		String dateFormat = "yyyyMMdd";
		return this.store.getRemainTimes(DateUtils.format(new Date(), dateFormat));
	}
}
