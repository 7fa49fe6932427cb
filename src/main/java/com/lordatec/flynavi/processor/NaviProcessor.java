/*
 * Runs one navigation session for the navigation activity: it holds the start point, the
 * destination list (via points first, final destination last) and the current route, requests new
 * routes, and turns guidance snapshots into map updates, traffic bars and spoken prompts. The
 * route lives in the static staticRouteInfo, while lastNaviInfo holds the latest RouteSettings
 * snapshot; most getters prefer the snapshot and fall back to route totals. A route request sets
 * isRequstRoute and requestTime, then either starts a worker thread or resets the NaviSession;
 * onRequestRouteSuccess clears the flag, swaps the route, and either starts guidance the first
 * time or announces how the new route compares. Traffic features run only when the route type is
 * 4, which also decides whether a jam analyzer exists. Listeners are added by initListener and
 * removed by stopNavi through removeListener.
 */
package com.lordatec.flynavi.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.AppConfig;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.activity.NaviActivity;
import com.lordatec.flynavi.common.config.BuildType;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.FormatUtils;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.LevelUtils;
import com.lordatec.flynavi.common.util.SoundEffectPlayer;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.TaskState;
import com.lordatec.flynavi.common.util.TrafficInfoParser;
import com.lordatec.flynavi.common.util.TrafficJamSegment;
import com.lordatec.flynavi.common.util.TrafficSegmentBuilder;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSegment;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.model.ShapePoint;
import com.lordatec.flynavi.model.TmcBar;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.LocationObserver;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.NaviSession;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.provider.RecentRouteProvider;
import com.lordatec.flynavi.provider.RoadType;
import com.lordatec.flynavi.provider.RoadTypeResolver;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.provider.RouteGuidanceProvider;
import com.lordatec.flynavi.provider.SettingProvider;
import com.lordatec.flynavi.provider.TTSProvider;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NaviProcessor extends BaseProcessor {
	/**
	 * 0 in release builds and 3 in every other build type.
	 */
	final static int GPS_COUNT = AppConfig.BUILD_TYPE == BuildType.RELEASE ? 0 : 3;
	private static final boolean COLLECT_GPS = false;
	/**
	 * Static, so the current route is shared by every instance and outlives this processor; the
	 * constructor overwrites it, and resetNaviContext and stopNavi set it to null.
	 */
	public static Route staticRouteInfo = null;
	private static final String COLLECT_URL = "203.0.113.53";
	private static final int COLLECT_URL_PORT = 11111;
	private static final int MAX_REQUEST_ROUTE_ERROR_TIME = 3;//最大重新算路的次数容错
	private static final int MIN_REQUEST_TIME = 3000;
	private static final String TAG_START_NAVI_STR = "开始导航";
	/**
	 * Minimum gap in milliseconds between two spoken speeding warnings in checkCameraAndSpeed, so
	 * at most one per minute.
	 */
	private static final int SPEED_WARNING_PERIOD = 60000;
	/**
	 * Set by the constructor and resetNaviContext; getCurrentNaviRecord measures the trip duration
	 * from it.
	 */
	private long startNaviTime = 0;
	/**
	 * Length of route ahead covered by the traffic bar, in the same unit as the remaining route
	 * distance; nextTmcBarViewScope cycles it and AppSettings persists it.
	 */
	private int mTmcBarViewScope = 0;

	private NaviSession mNaviProvider = null;
	SettingProvider mSettingProvider = null;
	RouteGuidanceProvider mRequestRouteProvider = null;
	private RecentRouteProvider mNaviRestoreProvider = null;
	private RoadTypeResolver mRoadConfigProvider = null;
	private AppSettings mPreferenceProvider = null;
	private NavigationHelper mRTResourceProvider = null;
	/**
	 * Counted in seconds and only ever increased, because appendSaveTime adds positive differences
	 * only.
	 */
	private long saveTime = 0;//节约的时间

	/**
	 * Created only for traffic navigation; while it is null the congestion methods return null or
	 * do nothing.
	 */
	private TrafficSegmentBuilder mTmcAnalyzer = null;

	/**
	 * Latest guidance snapshot; while it is null, getters fall back to the route's totals or to
	 * zero.
	 */
	RouteSettings lastNaviInfo = null;

	int errorCount = 0;//重算时重试的次数
	private Thread requestThread = null;

	POI mStartPOI = null;
	POI[] mEndPOIs = null;
	int arrivedPOIIndex = -1;//已到达的途经点序号,-1表示未到达任何一个点

	/**
	 * Set by executeStartNaviWithProvider; onRequestRouteSuccess uses it to choose between
	 * starting guidance and announcing a reroute result.
	 */
	boolean isStartNavi = false;
	//开关变量
	private boolean isNotifyBeginEvent = false;//开始导航(导航结束时此变量在stopnavi中重置为false)
	boolean isRequstRoute = false;//正在算路
	boolean isRequestRouteForQuicken = false;
	public boolean isRequestRouteForQuickenFromTbt = false;
	boolean isSimulate = false;//是否虚拟导航
	long requestTime = 0;//算路请求的开始时间
	int lastRouteRemainTime = 0;//上次算路离终点的剩余时间
	/**
	 * The value 4 marks traffic-aware navigation (see isTmcNavi); it is also passed to the
	 * emulator start and stop calls.
	 */
	private int naviRouteType = 4;

	// 环境变化监听(GPS可用性,网络变化)
	private LocalBroadcastManager mLocalBroadcastManager = null;
	private BroadcastReceiver mGPSBroadcastReceiver = null;
	private BroadcastReceiver mNetBroadcastReceiver = null;
	String mInsertStr = null;//导航开始的插词内容
	private CheckConditionTask checkConditionTask = null;
	Location mLastRawLocation = null;//最新的gps点
	/**
	 * Added to LocationProvider in initListener and removed in removeListener.
	 */
	private LocationObserver onRawLocationListener = new NaviProcessorClosure(this);

	private boolean mEventWarningSet = false;
	private boolean mCameraWarningSet = false;
	private boolean mSpeedWarningSet = false;
	private long preSpeedWarningTime = 0;
	/**
	 * Camera index of the last spoken warning, and on the next line of the last sound effect; -1
	 * lets the first camera trigger both.
	 */
	int nextCameraIndex = -1;
	int nextCameraEffectIndex = -1;

	/**
	 * Latch so the in-congestion prompt is spoken once per jam instead of on every update.
	 */
	private boolean isInCongestion = false;

	/**
	 * Pending destination change; executeModifyJob runs it only while no route request is in
	 * progress.
	 */
	private ModifyNaviJob modifyNaviJob = null;

	private HandlerThread collectThread = null;
	private Handler collectHandler = null;
	private TaskState collectData = null;
	private String deviceId = null;

	/**
	 * Calls initProvider after naviRouteType is set, because initProvider creates the jam analyzer
	 * only for traffic navigation. The given route replaces the shared static route; when it is
	 * null, later requests compute a fresh route. Listeners are not registered here; initListener
	 * does that.
	 */
	public NaviProcessor(Context context, int routeType, POI start, POI[] pois, boolean isSimulate, Route route) {
		super(context);
		try {
			// Round-trips the device id through bytes; if the charset name is rejected, deviceId
			// stays null.
			deviceId = new String(AppVersionUtil.getDeviceId(mContext).getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startNaviTime = System.currentTimeMillis();
		this.naviRouteType = routeType;
		initProvider();
		mStartPOI = start;
		mEndPOIs = pois;
		this.isSimulate = isSimulate;
		staticRouteInfo = route;
	}

	/**
	 * Static bridge that lets package code holding a processor trigger the private congestion
	 * handler.
	 */
	static void access$1800(NaviProcessor processor) {
		processor.onRouteCongestionFromTbt();
	}

	/**
	 * Static bridge that lets package code holding a processor trigger the private deviation
	 * handler.
	 */
	static void access$1900(NaviProcessor processor) {
		processor.onRouteDeviate();
	}

	/**
	 * Returns oldTime minus newTime and adds it to saveTime only when positive. Example: old 1800,
	 * new 1500 returns 300 and saveTime grows by 300; old 1800, new 2000 returns -200 and saveTime
	 * is unchanged.
	 */
	private int appendSaveTime(int newTime, int oldTime) {
		int save = oldTime - newTime;
		if (save > 0) {
			saveTime += save;
		}
		return save;
	}

	private int calculateSaveTime(Route oldRoute, Route newRoute) {
		// The cast applies to the millisecond difference before the division, so 4500 ms since the
		// request gives reqDiff 4 seconds.
		int reqDiff = (int) (System.currentTimeMillis() - requestTime) / 1000;
		// Projects the remaining time as if the request had taken no time. Example: total 1200 s
		// and reqDiff 4 give 1204; with lastRouteRemainTime 1500 the saving is 296 s.
		int newOffset = oldRoute.getTotalTime() + reqDiff;//模拟离终点的时间
		int lastTime = lastRouteRemainTime;
		return appendSaveTime(newOffset, lastTime);
	}

	/**
	 * Speaks the side-road prompt only when the segment's traffic level maps to 1.
	 */
	private void checkCurRoadStatus(int segIndex) {
		RouteSegment segment = (RouteSegment) staticRouteInfo.getSegments().get(segIndex);
		int level = LevelUtils
				.signalLevelFromCount(TrafficInfoParser.createBaseTrafficInfo(segment).getRouteType());
		if (level == 1) {
			playSoundStr(getActivity().getString(
					R.string.navi_side_route_high));
		}
	}

	/**
	 * When isContinuationOf holds, it reports no congestion; otherwise it speaks the whole minutes
	 * saved, falling back to the generic change prompt under one minute. Example: 296 s gives 4
	 * minutes; 50 s gives 0 and the generic prompt.
	 */
	private void compareRequestRouteResult(Route oldRoute, Route newRoute) {
		if (oldRoute.isContinuationOf(newRoute)) {
			playSoundStrNow(R.string.navi_route_no_congestion);
		} else {
			int saveMin = calculateSaveTime(oldRoute, newRoute) / 60;
			if (saveMin > 0) {
				String save = getActivity().getString(R.string.navi_quicken_continue_change_save, saveMin);
				playSoundStrNow(save);
			} else {
				playSoundStrNow(R.string.navi_quicken_continue_change);
			}
		}
	}

	/**
	 * Builds a disabled TaskState named with the device id and marked both started and finished.
	 */
	private TaskState createNewData() {
		TaskState state = new TaskState();
		state.setStateA();
		state.setStateB();
		state.setName(deviceId);
		state.markStarted();
		state.markFinished();
		state.disable();
		return state;
	}

	/**
	 * Re-evaluates the road type only when there is no previous snapshot, the segment index
	 * changed, or both the link index and the link road name changed. Example: same segment, link
	 * 3 to 4 but the same road name, so nothing happens. Without a route, or when the link has no
	 * IO, the type is Undefined; a side road also triggers the traffic check.
	 */
	final void dealRouteTypeChange(RouteSettings newSetting) {
		RouteSettings oldSetting = lastNaviInfo;
		boolean executeType = false;
		if (oldSetting == null
				|| oldSetting.getCurrentSegmentIndex() != newSetting
						.getCurrentSegmentIndex()
				|| !((oldSetting.getCurrentLinkIndex() == newSetting.getCurrentLinkIndex()) || oldSetting
						.getLinkRoadName().equals(newSetting.getLinkRoadName()))) {
			executeType = true;
		}
		if (executeType) {
			if (staticRouteInfo == null || !newSetting.isLinkHasIO()) {
				getActivity().onAdjustRoadTypeChanged(
						RoadType.Undefined);
			} else {
				RoadType type = mRoadConfigProvider.getRoadType(
						newSetting.getLinkRoadName());
				if (type == RoadType.Side) {
					checkCurRoadStatus(newSetting.getCurrentSegmentIndex());
				}
				getActivity().onAdjustRoadTypeChanged(type);
			}
		}
	}

	/**
	 * Stores the current start and destination as a recent route with the flag false, as stopNavi
	 * does.
	 */
	private void deleNavi() {
		mNaviRestoreProvider.saveRecentRoute(mStartPOI, getEnd(), false);
	}

	/**
	 * Synchronized so the check of isRequstRoute and the job start happen together; while a
	 * request runs it returns false and the job stays stored.
	 */
	private synchronized boolean executeModifyJob() {
		if (!isRequstRoute && modifyNaviJob != null) {
			return modifyNaviJob.execute();
		}
		return false;
	}

	/**
	 * The one-shot guard on isNotifyBeginEvent starts the GPS check only on the first start; the
	 * flag also drives isInNavi and dealNaviRecord until stopNavi clears it.
	 */
	final void executeStartNaviWithProvider() {
		isStartNavi = true;
		updateLocation();
		if (staticRouteInfo != null) {
			getActivity().onNaviRouteChanged(staticRouteInfo);
		}
		onTMCChanged(true);
		if (isSimulate) {
			mNaviProvider.startEmulator(naviRouteType);
		} else {
			mNaviProvider.stopEmulator(naviRouteType);
		}

		if (!isNotifyBeginEvent) {
			isNotifyBeginEvent = true;
			this.getActivity().startGpsCheck();
		}
	}

	/**
	 * Assumes the context is a NaviActivity; any other context makes the cast throw.
	 */
	final NaviActivity getActivity() {
		return (NaviActivity) getContext();
	}

	/**
	 * 处理导航开始的文案,生成插词
	 */
	private String getCurArriveTimeStr() {
		// Returns null when the remaining time is zero or less; the seconds are multiplied by 1000
		// because formatArriveTime receives milliseconds.
		int t = getCurRouteRemianTime();
		String tmp = null;
		if (t > 0) {
			tmp = getActivity().getString(R.string.navi_insert_start,
					DateUtils.formatArriveTime(t * 1000));
		}
		return tmp;
	}

	/**
	 * Prefers the snapshot's road name, then the first segment's name, then the no-name string.
	 */
	private String getCurRoadName() {
		String tmp = null;
		if (lastNaviInfo != null) {
			tmp = lastNaviInfo.getCurrentRoadName();
		} else {
			final Route route = staticRouteInfo;
			if (route != null) {
				tmp = ((RouteSegment) route.getSegments().get(0)).getName();
			} else {
				tmp = mContext.getString(R.string.route_no_name);
			}
		}
		return tmp;
	}

	/**
	 * Joins remaining segment names, each followed by a comma. Distances below 1000 are shown in
	 * metres, otherwise in kilometres with one decimal, e.g. 2350 passes 2.35 to formatOneDecimal;
	 * the time is converted from seconds to milliseconds.
	 */
	private String getCurShareStr(MessageTemplate type) {
		StringBuilder builder = new StringBuilder("");
		final List segments = getRemainSegments();
		if (segments != null) {
			for (Object s : segments) {
				builder.append(((RouteSegment) s).getName()).append(",");
			}
		}
		int rd = getCurRouteRemianDis();
		String dis = rd < 1000 ? mContext.getString(R.string.navi_distance_m,
				String.valueOf(rd)) : mContext.getString(
				R.string.navi_distance_km,
				StringUtils.formatOneDecimal(rd / 1000.0));
		String time = DateUtils
				.formatTime(getCurRouteRemianTime() * 1000);

		return mRTResourceProvider.buildRouteGuideUrl(getCurRoadName(),
				getEndRoadName(), dis, time, getCurTrafficDesc(),
				builder.toString(), type);
	}

	/**
	 * Average speed is remaining distance over remaining time, dividing by 1 when the time is 0.
	 * Example: 6000 over 600 gives 10.0 for speedToLevel. Levels other than 2 and 3 use the
	 * level-1 text.
	 */
	private String getCurTrafficDesc() {
		String trafficStatus = null;
		int dis = getCurRouteRemianDis();
		int time = getCurRouteRemianTime();
		final Context context = mContext;
		switch (LevelUtils.signalLevelFromCount(LevelUtils.speedToLevel(dis
				* 1.0f / (time == 0 ? 1 : time)))) {
		case 1:
			trafficStatus = context.getString(R.string.indice_status_1);
			break;
		case 2:
			trafficStatus = context.getString(R.string.indice_status_2);
			break;
		case 3:
			trafficStatus = context.getString(R.string.indice_status_3);
			break;
		default:
			trafficStatus = context.getString(R.string.indice_status_1);
			break;
		}

		return trafficStatus;
	}

	/**
	 * The last element is the final destination; an empty array makes this throw.
	 */
	private POI getEnd() {
		return mEndPOIs[mEndPOIs.length - 1];
	}

	private String getEndRoadName() {
		String tmp = null;
		final Route route = staticRouteInfo;
		if (route != null) {
			tmp = ((RouteSegment) route.getSegments().get(route.getSegments().size() - 1)).getName();
		} else {
			tmp = mContext.getString(R.string.route_no_name);
		}
		return tmp;
	}

	/**
	 * Segments from the current index to the end; the list is trimmed only when cnt exceeds
	 * subIndex + 1. Example: 5 segments at index 2 give subList(2, 5), but at index 4 all 5 are
	 * returned; null when there is no route.
	 */
	private List getRemainSegments() {
		int subIndex = 0;
		RouteSettings setting = lastNaviInfo;
		final Route route = staticRouteInfo;
		List segments = null;
		if (setting != null) {
			subIndex = setting.getCurrentSegmentIndex();
		}
		if (route != null) {
			segments = route.getSegments();
			int cnt = segments.size();
			if (cnt > subIndex + 1) {
				segments = segments.subList(subIndex, cnt);
			}
		}
		return segments;
	}

	/**
	 * Buckets the trip duration in minutes; getCurrentNaviRecord reports at least 60000 ms, so dur
	 * is at least 1. Example: 45 minutes gives "40-50分钟".
	 */
	private String getTotalTimeVar() {
		POISearchResult record = getCurrentNaviRecord();
		String var = null;
		int dur = (int) (Long.valueOf(record.getUseTimeMillis()) / (60 * 1000));
		if (dur < 20) {
			var = "<20分钟";
		} else if (dur < 30) {
			var = "20-30分钟";
		} else if (dur < 40) {
			var = "30-40分钟";
		} else if (dur < 50) {
			var = "40-50分钟";
		} else if (dur < 60) {
			var = "50-60分钟";
		} else if (dur < 90) {
			var = "60-90分钟";
		} else if (dur < 120) {
			var = "90-120分钟";
		} else if (dur < 180) {
			var = "120-180分钟";
		} else if (dur < 240) {
			var = "180-240分钟";
		} else {
			var = ">240分钟";
		}
		return var;
	}

	private RouteSummary getTrafficInfoDetailForWhole() {
		RouteSummary routeInfo = TrafficInfoParser
				.parseRouteTrafficWithOptions(staticRouteInfo, false,
						true);
		return routeInfo;
	}

	/**
	 * Must be balanced by stopNavi, which calls removeListener, or the receivers and location
	 * listener stay registered.
	 */
	final void initListener() {
		mNaviProvider.setCallback(new OnNaviListenerImpl(this));
		registerEnvironmentBroadcastReceiver();
		LocationProvider.getInstance(mContext).addStatusListener(onRawLocationListener);
	}

	/**
	 * The three warning switches are read once here, so later changes in the settings provider do
	 * not reach this processor. With no known area, the road resolver gets a null city code.
	 */
	private void initProvider() {
		mSettingProvider = new SettingProvider(mContext);
		mCameraWarningSet = mSettingProvider.isShowCameraPoint();
		mEventWarningSet = mSettingProvider.isEventWarning();
		mSpeedWarningSet = mSettingProvider.isShowSpeedingWarning();
		// 启动导航时本地广播
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		mNaviRestoreProvider = new RecentRouteProvider(
				mContext.getApplicationContext());
		Area ci = AreaTracker.getInstance(mContext).getArea();

		mRoadConfigProvider = new RoadTypeResolver(mContext,
				(ci != null ? ci.getCityCode() : null));
		mNaviProvider = new NaviSession(mContext);
		//算路
		mRequestRouteProvider = new RouteGuidanceProvider(mContext);
		mPreferenceProvider = new AppSettings(mContext);
		mRTResourceProvider = new NavigationHelper(mContext);

		if (isTmcNavi()) {
			mTmcAnalyzer = new TrafficSegmentBuilder();
		}
		mTmcBarViewScope = mPreferenceProvider.getNaviTmcBarStatus();
	}

	/**
	 * Pushes the location, the route and a timely traffic refresh, the same sequence that opens
	 * startNavi.
	 */
	private void initUpdate() {
		updateLocation();
		if (staticRouteInfo != null) {
			getActivity().onNaviRouteChanged(staticRouteInfo);
		}
		onTMCChanged(true);
	}

	/**
	 * True when a via point precedes the final destination.
	 */
	private boolean isHasMid() {
		if (mEndPOIs.length > 1) {
			return true;
		}

		return false;
	}

	/**
	 * Interrupts speech before queuing the job so old prompts do not talk over the change.
	 */
	private void modifyNavi(POI mStartPOI, POI[] mEndPOIs) {
		TTSProvider.getInstance(getContext()).interrupt();
		modifyNaviJob = new ModifyNaviJob(this, mStartPOI, mEndPOIs);
		executeModifyJob();
	}

	/**
	 * Looks for the jam segment that contains the passed distance and, on first entry, speaks its
	 * remaining length and average speed. Leaving every jam, or having no jams, resets the latch
	 * so the next jam is announced again.
	 */
	final void notifyWhenInCongestion() {
		if (mTmcAnalyzer != null) {
			ArrayList segs = mTmcAnalyzer.getSegments();
			boolean isEmpty = segs == null || segs.isEmpty();
			if (!isEmpty) {
				int curDis = getCurPassedDistance();
				int rDis = -1;
				float avgSpeed = 0;
				for (Object obj : segs) {
					TrafficJamSegment seg = (TrafficJamSegment) obj;
					int startDis = seg.getFromStartDis();
					int len = seg.getContinuityDis();
					int endDis = startDis + len;
					// A jam covers start inclusive to start + length exclusive. Example: start
					// 3000, length 800, passed 3200 gives rDis 600.
					if (endDis > curDis && startDis <= curDis) {
						rDis = endDis - curDis;
						int time = seg.getDuration();
						// Zero duration or length falls back to 0.5 to avoid dividing by zero.
						if (time == 0 || len == 0) {
							avgSpeed = 0.5f;
						} else {
							// Metres per second times 3.6 is km/h, truncated to one decimal.
							// Example: 1000 m over 270 s is 13.33, spoken as 13.3.
							BigDecimal bigDecimalTmp = new BigDecimal(len * 3.6f / time);
							avgSpeed = (float) bigDecimalTmp.setScale(1,
									BigDecimal.ROUND_DOWN).doubleValue();
						}
						break;
					}
				}

				if (rDis > 0) {
					// Already inside this jam, so nothing is spoken again.
					if (!isInCongestion) {
						isInCongestion = true;
						String congestionStr = mContext.getString(
								R.string.navi_notify_in_congestion,
								FormatUtils.formatDistance(rDis),
								avgSpeed);
						playSoundStr(congestionStr);
					} else {
						return;
					}
				} else {
					isInCongestion = false;
				}
			} else {
				isInCongestion = false;
			}
		}
	}

	/**
	 * Replaces the location's heading with the bearing from the current position to the final
	 * destination before handing it to the activity.
	 */
	final void onMyLocChanged(RTLocation l) {
		if (getEnd() != null) {
			float direction = GeoUtils.calcBearing((float) l.getLongitude(),
					(float) l.getLatitude(), (float) getEnd().getLongitude(),
					(float) getEnd().getLatitude());
			l.setHeading((int) direction);
		}
		getActivity().onLocationUpdate(l);
	}

	/**
	 * Clears the request flag before the finishing check, so a late result never leaves the flag
	 * stuck. The traffic route is used for traffic navigation, otherwise the low-cost route.
	 */
	final void onRequestRouteSuccess(Route newTmcRoute, Route newLowCostRoute) {
		isRequstRoute = false;
		if (getActivity().isFinishing()) {
			return;
		}
		Route oldRoute = staticRouteInfo;
		staticRouteInfo = !isTmcNavi() ? newLowCostRoute : newTmcRoute;
		getActivity().onRouteFailed(true, -1);
		getActivity().clearRouteOverlay();
		// First success: records the time saved against any previous route, builds the start
		// prompt, then starts guidance. Later successes announce the comparison instead.
		if (!isStartNavi) {
			if (oldRoute != null) {
				appendSaveTime(staticRouteInfo.getTotalTime(), oldRoute.getTotalTime());
			}
			prepareInsertStr();
			executeStartNaviWithProvider();
		} else {
			compareRequestRouteResult(staticRouteInfo, oldRoute);
		}

		// Sends a start-of-route snapshot so the UI shows the new route before the first real
		// guidance update.
		simulateFirstNaviInfor();

		if (staticRouteInfo != null) {
			getActivity().onNaviRouteChanged(staticRouteInfo);
		}
		this.onTMCChanged(true);
		// A success resets the retry count and both quicken flags for the next request.
		errorCount = 0;
		this.isRequestRouteForQuicken = false;
		isRequestRouteForQuickenFromTbt = false;
	}

	/**
	 * 刷新路线到底图
	 */
	private void onRouteChanged() {
		// Pushes the route to the map only when one exists.
		if (staticRouteInfo != null) {
			getActivity().onNaviRouteChanged(staticRouteInfo);
		}
	}

	/**
	 * Ignored unless this is traffic navigation and no request runs; the flag stops
	 * requestRouteWithNotify from logging accelerator usage for this request.
	 */
	private void onRouteCongestionFromTbt() {
		if (!isTmcNavi()) {
			//不是流量导航不算路
			return;
		}

		if (isRequsting()) {
			//正在重新算路,不接受加速请求
			return;
		}
		isRequestRouteForQuickenFromTbt = true;
		this.getActivity().checkCongestionOnProgress();
	}

	/**
	 * Clears the quicken flags so the deviation reroute is not treated as a speed-up request.
	 */
	private void onRouteDeviate() {
		getActivity().resetTmcOverlay();
		isRequestRouteForQuicken = false;
		isRequestRouteForQuickenFromTbt = false;
		playSoundStrNow(R.string.navi_reroute_deviate_sound);
		requestRouteWithNotify(RequestType.ROUTE_DEVIATE);
	}

	/**
	 * 实时路况变化后刷新UI
	 */
	final void onTMCChanged(boolean isTimelyUpdate) {
		// Does nothing without a route. Timely updates skip the automatic congestion check, as
		// does any update during a request.
		if (staticRouteInfo != null) {
			RouteSummary trafficRouteInfo = getTrafficInfoDetailForWhole();
			if (mTmcAnalyzer != null) {
				mTmcAnalyzer.setRouteInfo(trafficRouteInfo);
			}

			if (isTmcNavi() && !isRequstRoute && !isTimelyUpdate) {
				autoCheckRouteCongestion();
			}
			getActivity().refreshMapOverlays();
		}
	}

	/**
	 * 处理导航开始的文案中插词的逻辑
	 */
	private void prepareInsertStr() {
		// With no arrival time, mInsertStr keeps its previous value.
		String insert = getCurArriveTimeStr();
		if (insert != null) {
			mInsertStr = getActivity().getString(R.string.navi_start_navi_tag)
					+ insert;
		}
	}

	/**
	 * Same effect as the reset branch of requestRouteSilent.
	 */
	private void reRoute() {
		requestTime = System.currentTimeMillis();
		isRequstRoute = true;
		mNaviProvider.resetNavi();
	}

	/**
	 * Each receiver is registered only while its field is null, so repeated calls add nothing. The
	 * GPS receiver uses the local broadcast manager and the network receiver the context, and
	 * unregistering must use the same ones.
	 */
	private void registerEnvironmentBroadcastReceiver() {
		if (mGPSBroadcastReceiver == null) {
			mGPSBroadcastReceiver = new NaviProcessorClosure3(this);
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter
			.addAction("com.lordatec.negativeGPS");
			mLocalBroadcastManager.registerReceiver(mGPSBroadcastReceiver,
					intentFilter);
		}

		if (mNetBroadcastReceiver == null) {
			mNetBroadcastReceiver = new NaviProcessorClosure4(this);
			final IntentFilter netIntentFilter = new IntentFilter();
			netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mNetBroadcastReceiver,
					netIntentFilter);
		}

	}

	/**
	 * Also releases the route request provider, so no request result arrives after this.
	 */
	private void removeListener() {
		mNaviProvider.setCallback(null);
		mRequestRouteProvider.release();
		unRegisterEnvironmentBroadcastReceiver();
		LocationProvider.getInstance(mContext).removeStatusListener(onRawLocationListener);
	}

	/**
	 * The flag is set before the thread starts, so isRequsting already reports true to callers on
	 * this thread.
	 */
	final void requestNewRoute(POI start, POI[] ends) {
		requestTime = System.currentTimeMillis();
		isRequstRoute = true;
		requestThread = new Thread(
				new RequestRouteRunnable(this, start, ends));
		requestThread.start();
	}

	/**
	 * 重算路线:如果没有路线则执行requestNewRoute
	 */
	final void requestRouteSilent() {
		// Same branching as requestRouteWithNotify, without prompts or flags.
		if (staticRouteInfo == null) {
			requestNewRoute(mStartPOI, mEndPOIs);
		} else {
			requestTime = System.currentTimeMillis();
			isRequstRoute = true;
			mNaviProvider.resetNavi();
		}
	}

	/**
	 * 重置变量
	 */
	private void resetNaviContext() {
		// Clears per-trip state but keeps the points and lastNaviInfo; the null route makes the
		// next request compute a new one.
		startNaviTime = System.currentTimeMillis();
		mNaviProvider.resetDistance();
		saveTime = 0;

		arrivedPOIIndex = -1;
		staticRouteInfo = null;
		isStartNavi = false;
	}

	/**
	 * 根据当前路线生成首个导航信息并传递给界面展示
	 */
	private void simulateFirstNaviInfor() {
		// Synthesizes a snapshot at the start of the route from its first two segments. Camera
		// distance -1 makes checkCameraAndSpeed skip it; with no route, distances and times are 0
		// and names use the no-name text.
		final Route route = staticRouteInfo;

		List segments = null;
		RouteSegment curRoadSegment = null;
		if (route != null && route.getSegments() != null) {
			segments = route.getSegments();
		}
		if (segments != null && segments.size() > 0) {
			curRoadSegment = (RouteSegment) segments.get(0);
		}
		RouteSettings mStartDetail = new RouteSettings();
		mStartDetail.setCameraDistance(-1);
		mStartDetail.setCarDirection(0);
		mStartDetail.setCurrentRoadName(curRoadSegment == null ? mContext
				.getString(R.string.route_no_name) : curRoadSegment.getName());//起点路名
		mStartDetail.setCurrentSegmentIndex(0);
		mStartDetail.setCurrentPointIndex(0);
		mStartDetail.setNaviType(0);
		mStartDetail.setRouteRemainDistance(route != null ? route.getTotalLength() : 0);
		mStartDetail.setRouteRemainTime(route != null ? route.getTotalTime() : 0);
		mStartDetail.setSegmentRemainDistance(curRoadSegment != null ? curRoadSegment
				.getDistance() : 0);
		mStartDetail.setSegmentRemainTime(curRoadSegment != null ? curRoadSegment
				.getTime() : 0);
		mStartDetail.setTurnIcon(curRoadSegment == null ? 0 : curRoadSegment
				.getTurnIcon());
		mStartDetail
				.setNextRoadName(segments == null
						|| segments.size() <= 1 ? mContext
								.getString(R.string.route_no_name)
						: ((RouteSegment) segments.get(1)).getName());//下一条路的名字
		getActivity().onNaviInfoUpdate(mStartDetail);

		updateTmcBarView();
	}

	private void startCollect() {
	}

	/**
	 * Same as the last two steps of startNavi.
	 */
	private void startNaviAfterCheckCondtion() {
		checkConditionTask = new CheckConditionTask(this);
		checkConditionTask.execute();
	}

	private void stopCollect() {
	}

	/**
	 * Same as the ADJUST_ROAD branch of requestRouteWithNotify.
	 */
	private void switchParallelRoad() {
		requestTime = System.currentTimeMillis();
		isRequstRoute = true;
		mNaviProvider.resumeEmulator();
	}

	// 解注册环境监听变化
	private void unRegisterEnvironmentBroadcastReceiver() {
		// Fields are reset to null so a later register call can add the receivers again.
		if (mGPSBroadcastReceiver != null) {
			mLocalBroadcastManager.unregisterReceiver(mGPSBroadcastReceiver);
			mGPSBroadcastReceiver = null;
		}
		if (mNetBroadcastReceiver != null) {
			mContext.unregisterReceiver(mNetBroadcastReceiver);
			mNetBroadcastReceiver = null;
		}
	}

	private void updateTmcBarLayout() {
		getActivity().updateTmcScope(mTmcBarViewScope);
	}

	/**
	 * 添加途经点
	 */
	public void addEnd(POI POI) {
		// The current destination becomes a via point and the new POI the destination; earlier via
		// points are dropped. Example: ends {A, B} plus C gives {B, C}.
		POI[] ends = new POI[] { getEnd(), POI };
		POI start = this.mStartPOI;
		TTSProvider.getInstance(getContext()).interrupt();
		modifyNaviJob = new ModifyNaviJob(this, start, ends);
		this.executeModifyJob();
	}

	/**
	 * 调整主辅路
	 */
	public void adjustRoad() {
		// Goes through the ADJUST_ROAD branch, which resumes the emulator instead of resetting
		// navigation.
		requestRouteWithNotify(RequestType.ADJUST_ROAD);
	}

	/**
	 * Only the nearest jam is checked; MayIn means a branch lies before it, so the activity may
	 * offer a reroute.
	 */
	public void autoCheckRouteCongestion() {
		CongestionNotify notify = this.getFirstAvailableCongestionNotify();
		if (notify != null && notify.getType() == CongestionNotifyType.MayIn) {
			this.getActivity().checkCongestionOnArrive();
		}
	}

	/**
	 * 取消后台请求任务
	 */
	public void cancelCondtionTask() {
		// Cancels only a task that has not finished and always drops the reference.
		if (checkConditionTask != null) {
			if (checkConditionTask.getStatus() != AsyncTask.Status.FINISHED) {
				checkConditionTask.cancel(true);
			}
		}
		checkConditionTask = null;
	}

	/**
	 * Interrupts the worker and releases the provider; isRequstRoute is left as it is.
	 */
	public void cancelRequestRoute() {
		if (requestThread != null && requestThread.isAlive()) {
			requestThread.interrupt();
		}
		if (mRequestRouteProvider != null) {
			mRequestRouteProvider.release();
		}
	}

	/**
	 * 修改目的地
	 */
	public void changeEnd(POI POI) {
		// Keeps the first via point while none has been reached. Example: ends {A, B} with index
		// -1 gives {A, new}; after reaching A (index 0) it gives {new}.
		POI start = this.mStartPOI;
		POI[] ends = null;
		if (isHasMid() && arrivedPOIIndex < 0) {//尚未到达途经点时保留途经点
			ends = new POI[] { mEndPOIs[0], POI };
		} else {
			ends = new POI[] { POI };
		}
		this.modifyNavi(start, ends);
	}

	/**
	 * 检测摄像头语音,超速时播报警报
	 */
	public void checkCameraAndSpeed(RouteSettings mRoute) {

		// Speed comes from the latest raw fix, converted from m/s to km/h with truncation, e.g.
		// 16.7 m/s gives 60.
		Location myLoc = mLastRawLocation;
		int cameraIndex = mRoute.getCameraIndex();
		int cameraSpeed = mRoute.getCameraSpeed(); // cameraSpeed 限速
		int cameraDistance = mRoute.getCameraDistance();
		if (myLoc == null || cameraIndex < 0 || cameraDistance < 0) {// 位置为空或数据非法跳过即可
			return;
		}

		int curSpeed = (int) (myLoc.getSpeed() * 3.6);
		// The sound effect plays once per camera within 200 of it, the spoken warning once per
		// camera index; type 0 includes the limit.
		if (mCameraWarningSet) {
			if (this.nextCameraEffectIndex != cameraIndex
					&& cameraDistance <= 200) {
				// 摄像头点音效
				SoundEffectPlayer.playCameraSound(mContext);
				this.nextCameraEffectIndex = cameraIndex;
			}
			if (this.nextCameraIndex != cameraIndex) {
				if (mRoute.getCameraType() == 0)
					playSoundStr(getActivity().getString(
							R.string.navi_warning_camera, cameraDistance,
							cameraSpeed));
				else
					playSoundStr(getActivity().getString(
							R.string.navi_warning_camera_0, cameraDistance));
			}
		}

		if (mSpeedWarningSet) {
			// Speeding needs a type-0 camera with a positive limit and at most one warning per
			// SPEED_WARNING_PERIOD.
			if (mRoute.getCameraType() == 0 && cameraSpeed > 0
					&& curSpeed >= cameraSpeed
					&& (System.currentTimeMillis() - preSpeedWarningTime >= SPEED_WARNING_PERIOD)) {
				preSpeedWarningTime = System.currentTimeMillis();
				// 限速播放
				playSoundStr(getActivity()
						.getString(R.string.navi_speed_limit));
			}
		}

		// Updated after both checks, even with warnings off, so the check above sees the previous
		// camera and each camera is announced once.
		this.nextCameraIndex = cameraIndex;

	}

	public TmcBar[] createCurrentTmcBar(int scale) {
		// Bars start at the passed distance and cover the given scale.
		return mNaviProvider.getRoutes(this.getCurPassedDistance(), scale);
	}

	public boolean curRoadHasBranch() {
		RouteSettings info = lastNaviInfo;
		return info != null ? info.isLinkHasBranch() : false;
	}

	public boolean curRoadHasIO() {
		RouteSettings info = lastNaviInfo;
		return info != null ? info.isLinkHasIO() : false;
	}

	/**
	 * Runs only after navigation began; the record is built here and saved on a new thread.
	 */
	public void dealNaviRecord() {
		if (isNotifyBeginEvent) {
			getActivity().logNaviDuration(getTotalTimeVar());
			final POISearchResult record = getCurrentNaviRecord();
			new Thread(new NaviProcessorClosure2(this, record)).start();
		}
	}

	/**
	 * Checks flagged links between the passed distance and that point plus the given distance.
	 * Example: total 10000, remaining 7000, distance 500 checks 3000 to 3500.
	 */
	public boolean forwardHasBranch(int distance) {
		RouteSettings lastNaviInfo = this.lastNaviInfo;
		final Route mRoute = staticRouteInfo;
		if (lastNaviInfo != null && mRoute != null) {
			int curDis = mRoute.getTotalLength() - lastNaviInfo.getRouteRemainDistance();
			int startDis = curDis;
			int endDis = startDis + distance;
			return mRoute.hasFlaggedSpan(startDis, endDis);
		}
		return false;
	}

	public boolean getCameraPointSet() {
		return mSettingProvider.isShowCameraPoint();
	}

	/**
	 * 车头向上
	 *
	 * @return true车头向上
	 */
	public boolean getCarUpValue() {
		return mPreferenceProvider.isNaviCarUp();
	}

	/**
	 * Returns null with no analyzer or no jams and an empty list when every jam is passed; order
	 * follows the analyzer. Example: passed 3000 and a jam at 3500 of length 800 give WillIn or
	 * MayIn, forward 500, continue 800.
	 */
	public List getCurAvailableCongestionNotify() {
		if (mTmcAnalyzer != null) {
			ArrayList segs = mTmcAnalyzer.getSegments();
			boolean isEmpty = segs == null || segs.isEmpty();
			if (!isEmpty) {
				List notifies = new ArrayList();
				int curDis = getCurPassedDistance();
				for (Object obj : segs) {
					TrafficJamSegment seg = (TrafficJamSegment) obj;
					int startDis = seg.getFromStartDis();
					int len = seg.getContinuityDis();
					int endDis = startDis + len;
					if (endDis > curDis) {//已经完全经过也不通知
						if (curDis >= startDis && curDis < endDis) {
							CongestionNotify notify = new CongestionNotify();
							notify.setType(CongestionNotifyType.AlreadyIn);
							notify.setForwardDis(0);
							notify.setContinueDis(endDis - curDis);
							notifies.add(notify);
						} else {
							int forwardDis = startDis - curDis;
							CongestionNotify notify = new CongestionNotify();
							notify.setType(this.forwardHasBranch(forwardDis) ? CongestionNotifyType.MayIn
									: CongestionNotifyType.WillIn);
							notify.setForwardDis(forwardDis);
							notify.setContinueDis(len);
							notifies.add(notify);
						}
					}
				}
				return notifies;
			}
		}
		return null;
	}

	/**
	 * Clamped to 0 when the remaining distance reaches or exceeds the route length.
	 */
	public int getCurPassedDistance() {
		RouteSettings lastNaviInfo = this.lastNaviInfo;
		final Route mRoute = staticRouteInfo;
		int distance = 0;
		if (lastNaviInfo != null && mRoute != null) {
			distance = mRoute.getTotalLength() - lastNaviInfo.getRouteRemainDistance();
			if (distance <= 0) {
				distance = 0;
			}
		}

		return distance;
	}

	public RoadType getCurRoadType() {
		RouteSettings setting = null;
		String keyword = null;
		RoadType type = null;
		// The assignments happen inside the condition; with no snapshot the resolver receives a
		// null keyword.
		if ((setting = lastNaviInfo) != null
				&& (keyword = setting.getLinkRoadName()) != null) {

		}
		type = mRoadConfigProvider.getRoadType(keyword);
		return type;
	}

	public int getCurRouteRemianDis() {
		RouteSettings setting = null;
		final Route route = staticRouteInfo;
		int dis = 0;
		// The snapshot wins, then the route length, otherwise 0.
		if ((setting = lastNaviInfo) != null) {
			dis = setting.getRouteRemainDistance();
		} else if (route != null) {
			dis = route.getTotalLength();
		}
		return dis;
	}

	public int getCurRouteRemianTime() {
		RouteSettings setting = null;
		final Route route = staticRouteInfo;
		int time = 0;
		// The snapshot wins, then the route time, otherwise 0.
		if ((setting = lastNaviInfo) != null) {
			time = setting.getRouteRemainTime();
		} else if (route != null) {
			time = route.getTotalTime();
		}
		return time;
	}

	public String getCurShareSMSStr() {
		return getCurShareStr(MessageTemplate.SmsShareRouteGuide);
	}

	public String getCurShareWeiBoStr() {
		return getCurShareStr(MessageTemplate.WeiBoShareRouteGuide);
	}

	public String getCurShareWeiChatStr() {
		return getCurShareStr(MessageTemplate.WeixinShareRouteGuide);
	}

	public POISearchResult getCurrentNaviRecord() {
		POISearchResult record = new POISearchResult();
		record.setDate(String.valueOf(System.currentTimeMillis()));
		record.setStartPoi(mStartPOI);
		record.setEndPoi(getEnd());
		record.setStartTime(String.valueOf(startNaviTime));
		// Duration is reported as at least one minute: 30 s elapsed is stored as 60000.
		record.setUseTimeMillis(String.valueOf(System.currentTimeMillis()
				- startNaviTime >= 60 * 1000 ? System.currentTimeMillis()
						- startNaviTime
						: 60 * 1000));
		record.setDistance((int) getNaviTotalDistance());
		record.setRecordTime(System.currentTimeMillis());
		record.setSaveSeconds(String.valueOf(saveTime > 0 ? saveTime : 0));
		// The fuel estimate from distance and saved seconds is stored in the rtUid field.
		String fuel = String.valueOf(new RouteFacade(mContext).estimateFuelCost(
				record.getDistance(), Integer.parseInt(record.getSaveSeconds())));
		record.setRtUid(fuel);
		return record;
	}

	public boolean getDisclaimer() {
		return mPreferenceProvider.isShowDisclaimer();
	}

	public POI getEndPOI() {
		// Same lookup as getEnd.
		return mEndPOIs[mEndPOIs.length - 1];
	}

	public boolean getEventWarnningSet() {
		return mEventWarningSet;
	}

	/**
	 * 获取最前方的路况
	 */
	public CongestionNotify getFirstAvailableCongestionNotify() {
		// First entry in analyzer order, or null when nothing lies ahead.
		CongestionNotify notify = null;
		List notifies = getCurAvailableCongestionNotify();
		boolean isEmpty = notifies == null || notifies.isEmpty();
		if (!isEmpty) {
			notify = (CongestionNotify) notifies.get(0);
		}
		return notify;
	}

	/**
	 * 获取手机当前的位置作为POI
	 */
	public POI getMyLocationPOI() {
		// Null when no location is available; otherwise titled "my location" with type 1.
		RTLocation loc = LocationProvider.getInstance(mContext).getLocation(true);
		POI POI = null;
		if (loc != null) {
			POI = new POI(loc.getLongitude2(), loc.getLatitude2());
			POI.setTitle(getActivity().getString(
					R.string.console_my_location));
			POI.setPoiType(1);
		}
		return POI;
	}

	public int getNaviDetailTypeSet() {
		return mSettingProvider.getNaviDetailType();
	}

	public Route getNaviRoute() {
		return staticRouteInfo;
	}

	public int getNaviScreenOrientation() {
		return mSettingProvider.getNaviScreenSet();
	}

	/**
	 * 获取导航累计距离
	 */
	public double getNaviTotalDistance() {
		return mNaviProvider.getAccumulatedDistance();
	}

	public boolean getNeedTmcStatusSettingValue() {
		return mSettingProvider.isShowTmcStatus();
	}

	// 剩余路线的最大跨度
	public double[] getRouteMaxSpan(int mapType) {
		// 需要过滤道段
		Route mRoute = staticRouteInfo;
		// Keeps shape points from the current segment and point onward, then widens the bounds to
		// include the current position: indices 0 and 1 take maxima, 2 and 3 minima. Null without
		// a route or points.
		if (mRoute != null) {
			int curRoadIndex = 0;
			int curRoadPointIndex = 0;
			RouteSettings info = lastNaviInfo;
			if (info != null) {
				curRoadIndex = info.getCurrentSegmentIndex();
				curRoadPointIndex = info.getCurrentPointIndex();
			}

			List points = mRoute.collectPointsAtLevel(mapType);
			boolean isEmpty = points == null || points.isEmpty();
			if (!isEmpty) {
				List cleanPoints = new ArrayList();
				for (Object obj : points) {
					ShapePoint p = (ShapePoint) obj;
					if (p.getSegmentIndex() > curRoadIndex
							|| (p.getSegmentIndex() == curRoadIndex && p.getPointIndex() >= curRoadPointIndex)) {
						cleanPoints.add(p);
					}
				}
				if (cleanPoints.size() > 0) {
					double res[] = GeoUtils.getBounds(cleanPoints);
					if (info != null) {
						double longitude = info.getLongitude();
						double latitude = info.getLatitude();
						res[0] = Math.max(res[0], longitude);
						res[1] = Math.max(res[1], latitude);
						res[2] = Math.min(res[2], longitude);
						res[3] = Math.min(res[3], latitude);
					}
					return res;
				}
			}
		}
		return null;
	}

	public List getRouteSegments() {
		return staticRouteInfo != null ? staticRouteInfo.getSegments() : null;
	}

	public boolean getShowFirstGuideValue() {
		return mSettingProvider.isShowNaviGuide();
	}

	public boolean getShowIncidentSet() {
		return mSettingProvider.isShowIncident();
	}

	/**
	 * 超过流量导航服务区域后,是否又提示
	 */
	public boolean getShowOutOfTmcValue() {
		return mPreferenceProvider.isOutOfTmcMessage();
	}

	public boolean getShowQuickenTip() {
		return mPreferenceProvider.isNaviQuickenTip();
	}

	public boolean getShowScreenTip() {
		return mPreferenceProvider.isNaviScreenTip();
	}

	public boolean getShowTmcBarTip() {
		return mPreferenceProvider.isNaviTmcBarTip();
	}

	public int getTmcBarViewScope() {
		return mPreferenceProvider.getNaviTmcBarStatus();
	}

	/**
	 * 获取导航详情
	 */
	public RouteSettings getValidNaviInfo() {
		// Null during a request so callers ignore a snapshot that belongs to the old route.
		if (lastNaviInfo != null && !isRequstRoute) {
			return lastNaviInfo;
		}
		return null;
	}

	public boolean isArriveEnd() {
		// With arrivedPOIIndex at -1 this stays false until the last destination is reached.
		return arrivedPOIIndex == (mEndPOIs.length - 1);
	}

	public boolean isArriveEndInDistance() {
		return isArriveEnd();
	}

	public boolean isInNavi() {
		return isNotifyBeginEvent;
	}

	public boolean isInRequestRoute() {
		return isRequstRoute;
	}

	public boolean isLogin() {
		AccountHelper mAccountHelper = AccountHelper
				.getInstance(mContext);
		return mAccountHelper.hasAccount();
	}

	public boolean isRequsting() {
		return isRequstRoute;
	}

	public boolean isStartNavi() {
		return this.isStartNavi;
	}

	public boolean isTmcNavi() {
		// Matches the default naviRouteType.
		return naviRouteType == 4;
	}

	public boolean lastLinkIsBranched() {
		// The route start counts as branched; otherwise the previous link is checked, crossing to
		// the previous segment's last link at link 0. Example: segment 2, link 0 checks segment
		// 1's last link.
		Route route = staticRouteInfo;
		RouteSettings setting = lastNaviInfo;
		if (route == null || setting == null) {
			return false;
		}
		int segmentIndex = setting.getCurrentSegmentIndex();
		int linkIndex = setting.getCurrentLinkIndex();
		if (segmentIndex == 0 && linkIndex == 0) {
			return true;
		}

		if (linkIndex != 0) {
			return route.isSegmentFlagged(segmentIndex, linkIndex - 1);
		} else {
			//取上一道段的最后一个形状点是否是分叉点
			RouteSegment curSegment = (RouteSegment) route.getSegments().get(segmentIndex - 1);
			return route.isSegmentFlagged(segmentIndex - 1, curSegment
					.getLinks().size() - 1);
		}
	}

	/**
	 * 修改经过点
	 */
	public void modifyMid(POI POI) {
		// Replaces all via points with the given POI and keeps the destination.
		POI[] ends = new POI[] { POI, getEnd() };
		POI start = this.mStartPOI;
		//先打断播报
		TTSProvider.getInstance(getContext()).interrupt();
		modifyNaviJob = new ModifyNaviJob(this, start, ends);
		this.executeModifyJob();
	}

	public void naviBack() {
		// The record is written first, while the old start and end still hold; after the swap and
		// reset the null route sends the request down the new-route branch.
		dealNaviRecord();

		POI tmp = mStartPOI;
		mStartPOI = getEnd();
		mEndPOIs = new POI[] { tmp };
		resetNaviContext();
		saveNavi();
		requestRouteWithNotify(RequestType.NEW_ROUTE);
	}

	public int nextTmcBarViewScope() {
		// Cycles 4000, 8000, Integer.MAX_VALUE, then back to 4000; any other value also leads to
		// 4000. The bar is redrawn and the choice saved.
		int next = 4000;
		switch (mTmcBarViewScope) {
		case 4000:
			next = 8000;
			break;
		case 8000:
			next = Integer.MAX_VALUE;
			break;
		default:
			break;
		}
		mTmcBarViewScope = next;
		updateTmcBarView();
		updateTmcBarLayout();
		mPreferenceProvider.setNaviTmcBarStatus(mTmcBarViewScope);
		return next;
	}

	/**
	 * 到达目的地
	 */
	public void onArrivePOI(int index) {
		// Only reaching the last destination opens the exit dialog.
		arrivedPOIIndex = index;
		if (this.isArriveEnd()) {
			getActivity().showExitDialog();
		}
	}

	/**
	 * 所在区域变化时更新道路配置,必要时重新算路
	 */
	public void onInNewCity() {
		// Always updates the resolver's city; reroutes only when traffic is supported, the trip is
		// not done, no request runs and navigation began.
		final Area ci = AreaTracker.getInstance(mContext).getArea();
		if (ci != null) {
			mRoadConfigProvider.setRoadName(ci.getCityCode());
			if (!isArriveEnd() && ci.isSupportTraffic() && !isRequstRoute && isNotifyBeginEvent) {
				// 进入流量导航城市，重新算路
				getActivity().resetTmcOverlay();
				requestRouteWithNotify(RequestType.IN_NEW_CITY);
			}
		}
	}

	/**
	 * 播放时
	 */
	public void playNavi() {
		// Stops speech and pauses the emulator.
		TTSProvider.getInstance(getContext()).interrupt();
		mNaviProvider.pauseEmulator();
	}

	public void playSoundStr(String message) {
		TTSProvider.getInstance(getContext()).speak(message);
	}

	public void playSoundStrNow(int resId) {
		playSoundStrNow(mContext.getString(resId));
	}

	public void playSoundStrNow(String message) {
		// Interrupting first lets this message replace queued speech instead of waiting.
		TTSProvider.getInstance(getContext()).interrupt();
		playSoundStr(message);
	}

	/**
	 * 重算路线并提示
	 */
	public void requestRouteWithNotify(RequestType type) {
		// For speed-up requests, usage is logged only when the request did not come from the
		// congestion handler. Then adjusting roads resumes the emulator, a missing route starts a
		// new request, and anything else resets navigation.
		getActivity().onReroute();
		switch (type) {
			case IN_NEW_CITY:
				playSoundStrNow(mContext.getString(R.string.reroute_in_tmc_city, AreaTracker.getInstance(mContext).getArea().getCityName()));
				break;
			case TMC_CHANGE:
			case TMC_FROM_TBT_AUTO:
				if (!this.isRequestRouteForQuickenFromTbt) {
					getActivity().logAcceleratorUsage();
				}
				this.isRequestRouteForQuicken = true;

				break;
			default:
				break;
		}

		if (type == RequestType.ADJUST_ROAD) {
			//调整主辅直接调用
			requestTime = System.currentTimeMillis();
			isRequstRoute = true;
			mNaviProvider.resumeEmulator();
		} else if (staticRouteInfo == null) {
			requestNewRoute(mStartPOI, mEndPOIs);
		} else {
			requestTime = System.currentTimeMillis();
			isRequstRoute = true;
			mNaviProvider.resetNavi();
		}
	}

	/**
	 * 保存是车头向上还是北向上
	 */
	public void saveCarUp(boolean isCarUp) {
		mPreferenceProvider.setNaviCarUp(isCarUp);
	}

	public void saveNavi() {
		mNaviRestoreProvider.saveRecentRoute(mStartPOI, getEnd(), true);
	}

	/**
	 * 导航细节类型选择
	 */
	public void saveNaviDetailTypeSet(int type) {
		mSettingProvider.setNaviDetailType(type);
	}

	public void setDisclaimer(boolean isRead) {
		mPreferenceProvider.setShowDisclaimer(isRead);
	}

	public void setEmulatorSpeed(int speed) {
		// Hands the speed to NaviSession.pauseNavi.
		mNaviProvider.pauseNavi(speed);
	}

	/**
	 * 导航静音选项的变化
	 */
	public void setNaviSoundSettingValue(boolean setting) {
		mSettingProvider.setNaviSound(setting);
	}

	public void setShowFirstGuideValue(boolean isShowGuide) {
		mSettingProvider.setShowNaviGuide(isShowGuide);
	}

	public void setShowOutOfTmcServicesValue(boolean isShow) {
		mPreferenceProvider.setOutOfTmcMessage(isShow);
	}

	public void setShowQuickenTip(boolean isShow) {
		mPreferenceProvider.setNaviQuickenTip(isShow);
	}

	public void setShowScreenTip(boolean isShow) {
		mPreferenceProvider.setNaviScreenTip(isShow);
	}

	public void setShowTmcBarTip(boolean isShow) {
		mPreferenceProvider.setNaviTmcBarTip(isShow);
	}

	/**
	 * 地图路线路况显示设置变化
	 */
	public void setTmcRoadStatusSettingValue(boolean setting) {
		mSettingProvider.setShowTmcStatus(setting);
	}

	public void startNavi() {
		// Pushes the current state, then runs the condition task; guidance starts only when
		// executeStartNaviWithProvider is called.
		updateLocation();
		if (staticRouteInfo != null) {
			getActivity().onNaviRouteChanged(staticRouteInfo);
		}
		onTMCChanged(true);
		checkConditionTask = new CheckConditionTask(this);
		checkConditionTask.execute();
	}

	public void stopNavi() {
		// The recent route is saved before the shared route is cleared; the session is released
		// before the callbacks and receivers are removed.
		mNaviRestoreProvider.saveRecentRoute(mStartPOI, getEnd(), false);
		staticRouteInfo = null;
		isNotifyBeginEvent = false;
		isStartNavi = false;
		mNaviProvider.release();
		removeListener();
	}

	public void updateLocation() {
		RTLocation location = LocationProvider.getInstance(mContext).getLocation(true);
		if (location != null) {
			onMyLocChanged(location);
		}
	}

	public void updateTmcBarView() {
		// The bar covers the smaller of the remaining distance and the scope. Example: 5200
		// remaining with scope 4000 gives 4000; 3000 remaining gives 3000.
		int remainDistance = this.getCurRouteRemianDis();
		TmcBar[] bars = null;
		if (remainDistance > mTmcBarViewScope) {
			bars = createCurrentTmcBar(mTmcBarViewScope);
		} else {
			bars = createCurrentTmcBar(remainDistance);
		}
		getActivity().setTmcBarRoutes(bars);
	}
}
