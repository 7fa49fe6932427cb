/*
 * Holds the event names and label strings used to record user actions, one nested holder per
 * screen or feature. Each holder has an EVENT name and TYPE_ labels, and five of them also have
 * VALUE_ labels. The holders with VALUE_ fields line up with the UserActionIn methods that take
 * both a type and a value, where UserActionImpl sends the pair as a one-entry map. The others line
 * up with the methods that take only a type string.
 */
package com.lordatec.flynavi.common.util.ua;

/**
 * Holds no state or behaviour; the holders are static nested classes, so any of their constants
 * can be read without an instance.
 */
public class UserActionConstants {
    /**
     * The hour ranges appear only inside the label text. Nothing in this holder works out which
     * label fits the current time.
     */
    public static class UAActiveLogin { // 活跃登录，如：晚高峰期（16-20），早高峰期（7-10），平时
        /**
         * UserActionImpl passes the same literal "ActiveLogin" to onEvent and does not read this
         * field. Each EVENT here and its literal there must be changed together, or the constant
         * no longer names what is sent.
         */
        public static final String EVENT = "ActiveLogin";
        public static final String TYPE_MORNING = "早高峰(7点-10点)";
        public static final String TYPE_NIGHT = "晚高峰(16点-20点)";
        public static final String TYPE_NORMAL = "平时";
    }

    public static class UAAppStart { // APP启动方式，如：飞享启动，notify启动
        public static final String EVENT = "AppStart";
        public static final String TYPE_NOTIFY = "查看notify消息启动";
        public static final String TYPE_SHARE = "飞享启动";
    }

    /**
     * Matches the three-argument uaCarefree: a TYPE_ label becomes the map key and VALUE_USE or
     * VALUE_COMPLETE its value. For example, TYPE_HOME with VALUE_COMPLETE is sent as {畅快回家=完成}.
     */
    public static class UACarefree { // 畅快，如：畅快目的地（1/2），畅快回家，畅快上班设置，使用/完成
        public static final String EVENT = "Carefree";
        public static final String TYPE_CAREFREE_1 = "畅快目的地1";
        public static final String TYPE_CAREFREE_2 = "畅快目的地2";
        public static final String TYPE_HOME = "畅快回家";
        public static final String TYPE_WORK = "畅快上班设置";
        public static final String VALUE_COMPLETE = "完成";
        public static final String VALUE_USE = "使用";
    }

    public static class UACoupon { // 优惠券，如：领取，查看商家列表，飞享（短信/微博/微信）
        public static final String EVENT = "Coupon";
        public static final String TYPE_GET = "领取优惠券";
        public static final String TYPE_LIST = "查看商家列表";
        public static final String TYPE_OPEN_SMS = "短信飞享打开优惠券";
        public static final String TYPE_SMS = "短信飞享";
        public static final String TYPE_WEIBO = "微博飞享";
        public static final String TYPE_WEIXIN = "微信飞享";
    }

    /**
     * Used with uaMainMapPage: a layer label is the key and VALUE_OPEN or VALUE_CLOSE the value.
     * For example, TYPE_TMC_LAYER with VALUE_OPEN gives {实时路况图层=开}.
     */
    public static class UAMainMapPage { // 主地图界面，如：实时路况图层（开/关），交通事件图层（开/关）
        public static final String EVENT = "MainMapPage";
        public static final String TYPE_TMC_LAYER = "实时路况图层";
        public static final String TYPE_TRAFFIC_EVENT_LAYER = "交通事件图层";
        public static final String VALUE_CLOSE = "关";
        public static final String VALUE_OPEN = "开";
    }

    /**
     * Single-label event: one TYPE_ string is passed as the whole payload of uaMainPage, with no
     * value part.
     */
    public static class UAMainPage { // 主界面，如：公告板，畅行指数，推荐位（Banner/美车堂），使用畅快方式
        public static final String EVENT = "MainPage";
        public static final String TYPE_BBS = "查看公告板";
        public static final String TYPE_CAREFREE_INDEX = "查看畅行指数";
        public static final String TYPE_POSITION_BANNER = "推荐位1Banner";
        public static final String TYPE_POSITION_LIST = "推荐位2美车堂";
        public static final String TYPE_USE_CAREFREE = "使用畅快方式";
    }

    public static class UAMapSelect { // 地图选点，如：主地图界面，搜索结果界面
        public static final String EVENT = "MapSelect";
        public static final String TYPE_MAIN = "主地图界面";
        public static final String TYPE_SEARCH = "搜索结果界面";
    }

    public static class UAMerchantDetail { // 商家详情，如：查看优惠券，查看详情，导航规划
        public static final String EVENT = "MerchantDetail";
        public static final String TYPE_COUPON = "查看优惠券";
        public static final String TYPE_DETAIL = "查看详情";
        public static final String TYPE_ROUTE_PLAN = "导航规划";
    }

    /**
     * The VALUE_ fields form groups that follow the class comment: speeder and route-change values
     * under operations, the four end values under TYPE_END, and the 4 km, 8 km and remaining
     * values under TYPE_REMAIN. Nothing in the code ties a VALUE_ to a TYPE_, so any pair can be
     * sent.
     */
    public static class UANavi { // 导航，如：操作（加速器，路线切换），结束（横屏/竖屏结束，中途结束），余程切换，导航时长，查看全景
        public static final String EVENT = "Navi";
        public static final String TYPE_END = "导航结束";
        public static final String TYPE_NAVI = "导航时长";
        public static final String TYPE_OPERATION = "导航操作";
        public static final String TYPE_REMAIN = "余程切换";
        public static final String VALUE_BROWSE_ALL = "查看全景";
        public static final String VALUE_END_HORIZONTAL = "横屏结束";
        public static final String VALUE_END_MIDWAY_HORIZONTAL = "中途横屏结束";
        public static final String VALUE_END_MIDWAY_VERTICAL = "中途竖屏结束";
        public static final String VALUE_END_VERTICAL = "竖屏结束";
        public static final String VALUE_ROUTE_CHANGE = "道路切换";
        public static final String VALUE_SPEEDER_LOOK = "查看加速器";
        public static final String VALUE_SPEEDER_USE = "使用加速器";
        public static final String VALUE_SWITCH_4 = "4公里";
        public static final String VALUE_SWITCH_8 = "8公里";
        public static final String VALUE_SWITCH_MIDWAY = "余程";
    }

    public static class UANaviRecord { // 导航记录，如：查看起点/终点，云同步操作
        public static final String EVENT = "NaviRecord";
        public static final String TYPE_END = "查看终点";
        public static final String TYPE_START = "查看起点";
        public static final String TYPE_SYNC = "云同步操作";
    }

    public static class UAOfflineMap { // 离线地图，如：下载离线地图，下载路口放大图
        public static final String EVENT = "OfflineMap";
        public static final String TYPE_MAP = "下载离线地图";
        public static final String TYPE_ROUTE = "下载路口放大图";
    }

    /**
     * VALUE_UPLOAD and VALUE_DOWNLOAD go with TYPE_COLLECT, and the home, work and two destination
     * values go with TYPE_CAREFREE. Each pair becomes one map entry in uaPOICollect.
     */
    public static class UAPOICollect { // 收藏地址，如：收藏操作（云收藏/云同步），畅快设置（回家/上班/目的地一/目的地二）
        public static final String EVENT = "POICollect";
        public static final String TYPE_CAREFREE = "畅快设置";
        public static final String TYPE_COLLECT = "POI收藏操作";
        public static final String VALUE_DOWNLOAD = "云同步";
        public static final String VALUE_HOME = "畅快回家";
        public static final String VALUE_POINT_1 = "畅快目的地一";
        public static final String VALUE_POINT_2 = "畅快目的地二";
        public static final String VALUE_UPLOAD = "云收藏";
        public static final String VALUE_WORK = "畅快上班";
    }

    /**
     * Another type-and-value holder, sent through uaRoutePlan as a single map entry such as
     * {线路分析=查看耗时分析}.
     */
    public static class UARoutePlan { // 线路规划：如：线路规划操作，线路分析（耗时/环保/速度/交通事件），查看时间段，点击导航
        public static final String EVENT = "RoutePlan";
        public static final String TYPE_ANALYZE = "线路分析";
        public static final String TYPE_NAVI = "点击导航";
        public static final String TYPE_OPERATION = "线路规划操作";
        public static final String TYPE_TIME = "线路分析查看时间段";
        public static final String VALUE_BEST = "常规路线";
        public static final String VALUE_COST = "查看耗时分析";
        public static final String VALUE_ENVIRONMENT = "查看环保分析";
        public static final String VALUE_ROUTE_ANALYZE = "查看线路分析";
        public static final String VALUE_ROUTE_PLAN = "查看线路规划";
        public static final String VALUE_SPEED = "查看速度分析";
        public static final String VALUE_TMC = "甩堵路线";
        public static final String VALUE_TRAFFIC_EVENT = "查看交通事件";
    }

    public static class UASearchPage { // 搜索界面，如：查看记录（导航/收藏/搜索）
        public static final String EVENT = "SearchPage";
        public static final String TYPE_NAVI = "查看导航记录";
        public static final String TYPE_POI = "查看收藏记录";
        public static final String TYPE_SEARCH = "查看搜索记录";
    }

    public static class UASearchResult { // 搜索结果，如：查看切换城市列表，查看搜索结果列表
        public static final String EVENT = "SearchResult";
        public static final String TYPE_CITY = "查看切换城市列表";
        public static final String TYPE_LIST = "查看搜索结果列表";
    }

    /**
     * These SMS and WeChat labels differ from the ones in UACoupon. Each event keeps its own
     * strings, even for the same channel.
     */
    public static class UAShare { // 分享，如：短信，微信
        public static final String EVENT = "Share";
        public static final String TYPE_SMS = "短信";
        public static final String TYPE_WEIXIN = "微信";
    }

    public static class UAWeiluPage { // 跟她走，如：使用跟她走
        public static final String EVENT = "WeiluPage";
        public static final String TYPE_FOLLOW = "使用跟她走";
    }
}
