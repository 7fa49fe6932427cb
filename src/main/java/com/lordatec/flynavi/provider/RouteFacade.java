/*
 * Wraps local navigation records kept in NaviRecordCache. It also estimates fuel cost from the
 * signed-in user's grade and uploads a record through RouteRecordProvider. All list, save, update
 * and delete operations pass straight to the cache.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.protocol.response.ToggleRepMessage;
import com.lordatec.flynavi.common.storage.NaviRecordCache;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.model.UserInfo;

import java.util.List;

/**
 * 路线抽象接口
 * <p>
 * 封装路线保存、上传、查询操作。
 * </p>
 * 
 */
public final class RouteFacade {

	private NaviRecordCache recordCache = null;
	private Context context = null;

	public RouteFacade(final Context context) {
		this.context = context.getApplicationContext();
		this.recordCache = new NaviRecordCache(context);
	}

	/**
	 * Without user info the rate is 0, and so is the result. Example: grade 24 gives a rate of 2
	 * and distance 12000 gives 12; countJam 3600 multiplies that by 1 + 3600/60/120 = 1.5, so 2 ×
	 * 18 + 0.5 is truncated to 36.
	 */
	public int estimateFuelCost(int distance, int countJam) {
		float oilPerHour = 0.0F;
		UserInfo userInfo = AccountHelper.getInstance(context).getUserInfo();
		if (userInfo != null) {
			oilPerHour = (float) userInfo.getGrade() / 12;
		}

		float fuelConsumption = (float) distance / 1000 * (1 + (float) countJam / 60 / 120);
		return (int) (oilPerHour * fuelConsumption + 0.5);
	}

	public List getRecords() {
		return recordCache.getNaviRecords();
	}

	public void deleteRecord(final int id) {
		recordCache.deleteNaviRecord(id);
	}

	public void saveRecord(final POISearchResult record) {
		recordCache.addNaviRecord(record);
	}

	/**
	 * 上传路线
	 * 
	 * @param record
	 *            路线信息
	 * @return 服务器应答
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public ToggleRepMessage uploadRecord(final POISearchResult record)
			throws ServiceException, AccountException {
		RouteRecordProvider recordProvider = new RouteRecordProvider(context);
		UserInfo userInfo = AccountHelper.getInstance(context).getUserInfo();
		// Fields are converted for the upload: a missing user sends an empty nickname,
		// useTimeMillis is parsed as a long and cut to whole seconds (95500 becomes 95),
		// saveSeconds becomes an int, and distance is divided by 1000.0 (12345 becomes 12.345).
		ToggleRepMessage repMessage = recordProvider.uploadNaviRecord(
				userInfo == null ? "" : userInfo.getNickName(),
				record.getStartPoi().getTitle(), record.getEndPoi()
						.getTitle(), (int) (Long.parseLong(record
						.getUseTimeMillis()) / 1000), Integer.valueOf(
						record.getSaveSeconds()).intValue(),(float) (record.getDistance() / 1000.0));
		return repMessage;

	}

	/**
	 * 获取最近10条导航记录
	 */
	public List getLatestRecords() {
		return recordCache.getLatestNaviRecords();
	}

	/**
	 * 更新导航记录
	 * 
	 * @param record
	 */
	public void updateRecord(final POISearchResult record) {
		// The record's own id selects which stored entry is replaced.
		recordCache.updateNaviRecord(record, record.getId().intValue());
	}

	public boolean clearRecords() {
		return recordCache.clearNaviRecords();
	}

	public List getUnsyncedRecords() {
		return recordCache.getUnsyncedNaviRecords();
	}

}
