package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.storage.PrefsStore;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.RTLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用的设置与状态：首次运行、许可协议、引导和提示的标记、当前城市、最后的位置和地图中心、导航中的提示。
 */
public class AppSettings {
	private static final String FIRST_RUN = "app_first_run";
	private static final String LICENSE_ACCEPTED = "app_license_accepted";
	private static final String GUIDE_SHOWN = "app_guide_shown";
	private static final String TIP_SHOWN = "app_tip_shown";
	private static final String CITY_NAME = "app_city_name";
	private static final String LAST_LNG = "app_last_lng";
	private static final String LAST_LAT = "app_last_lat";
	private static final String CENTER_LNG = "app_center_lng";
	private static final String CENTER_LAT = "app_center_lat";
	private static final String MAP_LEVEL = "app_map_level";
	private static final String POI_SEARCH_GUIDE = "app_poi_search_guide";
	private static final String PUSH_CITY_CODE = "app_push_city_code";
	private static final String SHOW_DISCLAIMER = "navi_show_disclaimer";
	private static final String NAVI_CAR_UP = "navi_car_up";
	private static final String NAVI_QUICKEN_TIP = "navi_quicken_tip";
	private static final String NAVI_SCREEN_TIP = "navi_screen_tip";
	private static final String NAVI_TMC_BAR_TIP = "navi_tmc_bar_tip";
	private static final String NAVI_TMC_BAR_STATUS = "navi_tmc_bar_status";
	private static final String OUT_OF_TMC_MESSAGE = "navi_out_of_tmc_message";
	private static final String INDICES_TRAFFIC_VIEWED = "home_indices_traffic_viewed";
	private static final String PUSH_MESSAGE_VIEWED = "home_push_message_viewed";
	private static final String UPGRADE_DIALOG_DAY = "home_upgrade_dialog_day";
	private static final String OFFLINE_MAP_CROSS_EXPIRED = "home_offline_map_cross_expired";
	private static final String CHART_VIEW_TIP = "road_chart_view_tip";
	private static final String ROUTE_ROAD_ANALYZE = "road_first_analyze";
	private static final String SYNC_CONTACT = "friend_first_sync_contact";
	private static final String FLY_SHARE_TIP = "poi_fly_share_tip";
	private static final String FAVOR_TIP = "poi_favor_tip";
	private static final String WEILU_FOLLOW = "weilu_follow_first";
	private static final String WEILU_HEAD = "weilu_head_first";

	private final PrefsStore store;

	public AppSettings(Context context) {
		this.store = new PrefsStore(context);
	}

	/** 首次运行：先看使用引导 */
	public final boolean isTutorialPending() {
		return store.getBoolean(FIRST_RUN, true);
	}

	/** 许可协议尚未同意 */
	public final boolean isLicensePending() {
		return !store.getBoolean(LICENSE_ACCEPTED, false);
	}

	/** 重新要求同意许可协议 */
	public final void clearLicense() {
		store.putBoolean(LICENSE_ACCEPTED, false);
	}

	/** 已看过引导、已同意许可协议 */
	public final void markNotFirstRun() {
		store.putBoolean(FIRST_RUN, false);
		store.putBoolean(LICENSE_ACCEPTED, true);
	}

	public final boolean isGuideShown() {
		return store.getBoolean(GUIDE_SHOWN, false);
	}

	public final void setGuideShown() {
		store.putBoolean(GUIDE_SHOWN, true);
	}

	public final boolean isTipShown() {
		return store.getBoolean(TIP_SHOWN, false);
	}

	public final void setTipShown() {
		store.putBoolean(TIP_SHOWN, true);
	}

	public final String getCityName() {
		return store.getStringOr(CITY_NAME, "");
	}

	public final void setCityName(String cityName) {
		store.putString(CITY_NAME, cityName);
	}

	/** 上次退出时的位置，没有时为 null */
	public final RTLocation getLastLocation() {
		float lng = store.getFloat(LAST_LNG);
		float lat = store.getFloat(LAST_LAT);
		return lng == -1 || lat == -1 ? null : new RTLocation(lng, lat);
	}

	public final void saveLastLocation(RTLocation location) {
		store.putFloat(LAST_LNG, (float) location.getLongitude2());
		store.putFloat(LAST_LAT, (float) location.getLatitude2());
	}

	/** 地图中心，没有时为上次的位置，再没有时为北京天安门广场 */
	public final RTGeoPoint getMapCenter() {
		float lng = store.getFloat(CENTER_LNG);
		float lat = store.getFloat(CENTER_LAT);
		if (lng != -1 && lat != -1) {
			return new RTGeoPoint((double) lng, (double) lat);
		}
		RTLocation last = getLastLocation();
		// 没有保存过位置时同 LocationProvider：北京天安门广场
		return last == null ? new RTGeoPoint(116.397163D, 39.91669D) : new RTGeoPoint(last.getLongitude2(), last.getLatitude2());
	}

	public final float getMapLevel() {
		float level = store.getFloat(MAP_LEVEL);
		return level == -1 ? 14 : level;
	}

	public final void saveMapCenter(RTGeoPoint center, float level) {
		store.putFloat(CENTER_LNG, (float) center.getLongitude());
		store.putFloat(CENTER_LAT, (float) center.getLatitude());
		store.putFloat(MAP_LEVEL, level);
	}

	/** 搜索结果的操作引导只显示一次：第一次返回 true */
	public final boolean consumePoiSearchFlag() {
		return consume(POI_SEARCH_GUIDE);
	}

	public final String getLastPushCityCode() {
		return store.getString(PUSH_CITY_CODE);
	}

	public final void setLastPushCityCode(String cityCode) {
		store.putString(PUSH_CITY_CODE, cityCode);
	}

	/** 开始导航前是否显示免责声明（勾选“不再提示”后为 false） */
	public final boolean isShowDisclaimer() {
		return store.getBoolean(SHOW_DISCLAIMER, true);
	}

	public final void setShowDisclaimer(boolean show) {
		store.putBoolean(SHOW_DISCLAIMER, show);
	}

	public final boolean isNaviCarUp() {
		return store.getBoolean(NAVI_CAR_UP, true);
	}

	public final void setNaviCarUp(boolean carUp) {
		store.putBoolean(NAVI_CAR_UP, carUp);
	}

	public final boolean isNaviQuickenTip() {
		return store.getBoolean(NAVI_QUICKEN_TIP, true);
	}

	public final void setNaviQuickenTip(boolean tip) {
		store.putBoolean(NAVI_QUICKEN_TIP, tip);
	}

	public final boolean isNaviScreenTip() {
		return store.getBoolean(NAVI_SCREEN_TIP, true);
	}

	public final void setNaviScreenTip(boolean tip) {
		store.putBoolean(NAVI_SCREEN_TIP, tip);
	}

	public final boolean isNaviTmcBarTip() {
		return store.getBoolean(NAVI_TMC_BAR_TIP, true);
	}

	public final void setNaviTmcBarTip(boolean tip) {
		store.putBoolean(NAVI_TMC_BAR_TIP, tip);
	}

	public final int getNaviTmcBarStatus() {
		return store.getInt(NAVI_TMC_BAR_STATUS, 4000); // 路况条范围：4000、8000 米或余程（Integer.MAX_VALUE）
	}

	public final void setNaviTmcBarStatus(int status) {
		store.putInt(NAVI_TMC_BAR_STATUS, status);
	}

	public final boolean isOutOfTmcMessage() {
		return store.getBoolean(OUT_OF_TMC_MESSAGE, true);
	}

	public final void setOutOfTmcMessage(boolean show) {
		store.putBoolean(OUT_OF_TMC_MESSAGE, show);
	}

	public final boolean isIndicesTrafficViewed() {
		return store.getBoolean(INDICES_TRAFFIC_VIEWED, false);
	}

	public final boolean isPushMessageViewed() {
		return store.getBoolean(PUSH_MESSAGE_VIEWED, false);
	}

	/** 今天是否已提示过升级；没有时记下今天 */
	public final boolean checkUpgradeTimeDialogToday() {
		String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
		if (today.equals(store.getString(UPGRADE_DIALOG_DAY))) {
			return true;
		}
		store.putString(UPGRADE_DIALOG_DAY, today);
		return false;
	}

	public final boolean isOfflineMapCrossExpired() {
		return store.getBoolean(OFFLINE_MAP_CROSS_EXPIRED, true);
	}

	public final void setOfflineMapCrossExpired(boolean remind) {
		store.putBoolean(OFFLINE_MAP_CROSS_EXPIRED, remind);
	}

	/** 路况分析图表的提示只显示一次 */
	public final boolean isChartViewTip() {
		return consume(CHART_VIEW_TIP);
	}

	public final boolean isFirstRouteRoadAnalyze() {
		return store.getBoolean(ROUTE_ROAD_ANALYZE, true);
	}

	public final void resetRoadAnalysis() {
		store.putBoolean(ROUTE_ROAD_ANALYZE, false);
	}

	/** 同步通讯录的说明只显示一次 */
	public final boolean isFirstSyncContact() {
		return consume(SYNC_CONTACT);
	}

	public final boolean isFlyShareTip() {
		return store.getBoolean(FLY_SHARE_TIP, true);
	}

	public final void markFlyShareTipShown() {
		store.putBoolean(FLY_SHARE_TIP, false);
	}

	public final void markFavorTipShown() {
		store.putBoolean(FAVOR_TIP, false);
	}

	public final boolean isWeiluFollowFirst() {
		return store.getBoolean(WEILU_FOLLOW, true);
	}

	public final void markWeiluFollowSeen() {
		store.putBoolean(WEILU_FOLLOW, false);
	}

	public final boolean isWeiluHeadFirst() {
		return store.getBoolean(WEILU_HEAD, true);
	}

	public final void markWeiluHeadSeen() {
		store.putBoolean(WEILU_HEAD, false);
	}

	private boolean consume(String key) {
		boolean first = store.getBoolean(key, true);
		if (first) {
			store.putBoolean(key, false);
		}
		return first;
	}
}
