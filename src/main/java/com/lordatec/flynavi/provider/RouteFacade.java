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

	private NaviRecordCache settings = null;
	private Context context = null;

	public RouteFacade(final Context context) {
		this.context = context.getApplicationContext();
		this.settings = new NaviRecordCache(context);
	}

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
		return settings.getNaviRecords();
	}

	public void deleteRecord(final int id) {
		settings.deleteNaviRecord(id);
	}

	public void saveRecord(final POISearchResult CarsInfo) {
		settings.addNaviRecord(CarsInfo);
	}

	/**
	 * 上传路线
	 * 
	 * @param routeInfo
	 *            路线信息
	 * @return 服务器应答
	 * @throws ServiceException
	 * @throws AccountException
	 */
	public ToggleRepMessage queryRoute(final POISearchResult routeInfo)
			throws ServiceException, AccountException {
		RouteRecordProvider htpProvider = new RouteRecordProvider(context);
		UserInfo userInfo = AccountHelper.getInstance(context).getUserInfo();
		ToggleRepMessage carsRepMessage = htpProvider.uploadLocation(
				userInfo == null ? "" : userInfo.getNickName(),
				routeInfo.getStartPoi().getTitle(), routeInfo.getEndPoi()
						.getTitle(), (int) (Long.parseLong(routeInfo
						.getUseTimeMillis()) / 1000), Integer.valueOf(
						routeInfo.getSaveSeconds()).intValue(),(float) (routeInfo.getDistance() / 1000.0));
		return carsRepMessage;

	}

	/**
	 * 获取收藏路线
	 */
	public List getFavorites() {
		return settings.getLatestNaviRecords();
	}

	/**
	 * 收藏路线
	 * 
	 * @param carsInfo
	 */
	public void saveFavorite(final POISearchResult carsInfo) {
		settings.updateNaviRecord(carsInfo, carsInfo.getId().intValue());
	}

	public boolean clearRecords() {
		return settings.clearNaviRecords();
	}

	public List getHistory() {
		return settings.getUnsyncedNaviRecords();
	}

}
