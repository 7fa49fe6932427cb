/*
 * Base type for every request object sent to the API server. It holds the endpoint URLs as static
 * strings and gives each instance its own header map. Subclasses supply a fixed numeric code
 * through getCode and one of the URL constants through getPath. They can turn on gzip by
 * overriding isGzipEnabled, which the constructor reads once to add a Content-Encoding header.
 * Session values passed to setSid and setSd are stored in fields and also written into the same
 * map that getHeaders returns.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.RTApplication;

import java.util.Map;

/**
 * @ClassName ApiRequest
 * @Description API 请求抽象类
 * 包含常见API请求参数和操作方法
 */
public abstract class ApiRequest {

    // api服务器地址
    public static final String serverUrl = "http://" + RTApplication.getServerHost();
    // geoserver访问地址
    public static final String geoServerUrl = "http://" + RTApplication.getGeoServerHost();

    // 用户注册
    public static final String registUrl = serverUrl + "/user/regist.do";
    // 发送验证码
    public static final String sendCodeUrl = serverUrl + "/user/sendcode.do";
    // 用户登陆
    public static final String loginUrl = serverUrl + "/user/login.do";
    // 用户注销
    public static final String logoutUrl = serverUrl + "/user/logout.do";
    // 参数校验
    public static final String paramCheckUrl = serverUrl + "/user/paramcheck.do";

    // 新增POI
    public static final String addPoiUrl = serverUrl + "/poi/add.do";
    // 编辑POI
    public static final String updatePoiUrl = serverUrl + "/poi/update.do";
    // 删除POI
    public static final String deletePoiUrl = serverUrl + "/poi/del.do";
    // 获取POI时间戳
    public static final String getPoiTmUrl = serverUrl + "/poi/gettm.do";
    // 获取POI详细信息
    public static final String getPoiDetailUrl = serverUrl + "/poi/getdet.do";

    // 版本检测
    public static final String getVersionUrl = serverUrl + "/user/getver.do";
    // 修改用户信息
    public static final String updateUserUrl = serverUrl + "/user/updateuser.do";
    // 找回密码
    public static final String findPasswordUrl = serverUrl + "/user/findpass.do";
    // 保存常用路径
    public static final String uploadPathUrl = serverUrl + "/user/uploadpath.do";
    // 取消保存常用路径
    public static final String cancelPathUrl = serverUrl + "/user/cancelpath.do";
    // 已保存常用路径
    public static final String getFavPathUrl = serverUrl + "/user/getfavpath.do";
    // 获取用户详细信息
    public static final String getUserDetailUrl = serverUrl + "/user/getuserdet.do";

    // 新增用户足迹
    public static final String addDynPsnUrl = serverUrl + "/dyn/addpsn.do";
    // 查询用户足迹
    public static final String getDynUrl = serverUrl + "/dyn/getdyn.do";
    // 获取排行榜
    public static final String getRankUrl = serverUrl + "/user/getrank.do";
    /**
     * Like every URL constant here, this string is built when the class is first initialized, from
     * the host that RTApplication reports at that moment. A later host change does not alter it.
     */
    public static final String getStdUrl = serverUrl + "/user/getstd.do";

    // 获取支付服务类型
    public static final String getPaymentServiceUrl = serverUrl + "/payment/getPaymentService.do";
    // 调起并创建支付订单
    public static final String createSalesOrderUrl = serverUrl + "/payment/createSalesOrder.do";
    // 查询销售订单
    public static final String getSalesOrderUrl = serverUrl + "/payment/getSalesOrder.do";
    // 支付交易页面
    public static final String paymentTradeUrl = serverUrl + "/payment/trade/paymentTrade.htm";
    // 我的订单
    public static final String myOrderUrl = serverUrl + "/payment/order/myOrder.htm";
    // 帮助中心
    public static final String questionHomeUrl = serverUrl + "/question/home.jsp";

    // 获取网络Url
    public static final String getWebUrl = serverUrl + "/system/getWebUrl.do";
    // 用户会话
    public static final String sessionUrl = serverUrl + "/user/session.do";

    // 获取离线地图下载链接
    public static final String getOffLineMapUrl = serverUrl + "/system/getOffLineMap.do";
    // 验证短信验证码是否正确
    public static final String verifyCheckingCodeUrl = serverUrl + "/user/verifyCheckingCode.do";
    // 获取大比例尺图片资源
    public static final String getLargeImageUrl = serverUrl + "/system/getLarImage.do";
    // 是否进入城市路网
    public static final String isCityRoadUrl = serverUrl + "/system/isCityRoad.do";
    // 逆地理编码
    public static final String reverseGeocodingUrl = geoServerUrl + "/NCISServer/poi/rgeocoding.do";
    // POI搜索
    public static final String poiSearchUrl = geoServerUrl + "/NCISServer/poi/search.do";
    
    /**
     * The opoi endpoints use the API server host, not the geoserver host of the two NCISServer
     * URLs above. GetOpoiDetailRequest targets the detail endpoint.
     */
    public static final String getPoiTypeUrl = serverUrl + "/opoi/getPoiType.do";
    public static final String getOpoiDetailUrl = serverUrl + "/opoi/getPoiDetail.do";
    public static final String getResUrl = serverUrl + "/opoi/getRes.do";
    /**
     * System and event endpoints. Their full strings are fixed at class initialization, so
     * RTApplication must already be able to report the server host by then.
     */
    public static final String getStartPicUrl = serverUrl + "/system/getStartPic.do";
    public static final String getEventUrl = serverUrl + "/event/getEvent.do";
    public static final String getEventDetailUrl = serverUrl + "/event/getEventDetail.do";
    /**
     * Target of UploadFreeServiceRequest, code 45.
     */
    public static final String uploadFreeServiceUrl = serverUrl + "/user/uploadFreeService.do"; 
    /**
     * Target of GetResByIdRequest, code 46.
     */
    public static final String getResByIdUrl = serverUrl + "/system/getResById.do";
    
    /**
     * Ends in .htm, like the payment page URLs and uploadImageUrl, rather than .do.
     */
    public static final String queryMyPermissionUrl = serverUrl + "/permission/queryMyper.htm";
    
    /**
     * Target of ShareDestinationRequest, code 47.
     */
    public static final String shareDestinationUrl = serverUrl + "/user/shareDestination.do";
    
    /**
     * Target of GetShortUrlRequest, code 48.
     */
    public static final String getShortUrlUrl = serverUrl + "/user/getshorturl.do";
    /**
     * The friend endpoints pair with request codes 49 for the paged query, 52 for delete and 53
     * for user search.
     */
    public static final String queryMyFriendsUrl = serverUrl + "/user/queryMyFriends.do";
    public static final String addFriendsUrl = serverUrl + "/user/addFriends.do";
    public static final String updateMyFriendsUrl = serverUrl + "/user/updateMyFriends.do";
    public static final String deleteMyFriendsUrl = serverUrl + "/user/delMyFriends.do";
    public static final String searchUserUrl = serverUrl + "/user/searchUser.do";
    /**
     * Target of UploadPhoneContactsRequest, whose isGzipEnabled returns true.
     */
    public static final String uploadPhoneContactsUrl = serverUrl + "/system/uploadPhoneContacts.do";
    
    public static final String queryRealPhotoUrl = serverUrl + "/pic/queryRealPhoto.do";
    
    /**
     * Target of ShareRealPhotoRequest, code 56.
     */
    public static final String shareRealPhotoUrl = serverUrl + "/pic/shareRealPhoto.do";
    
    /**
     * Target of DeleteRealPhotoRequest, code 57.
     */
    public static final String deleteRealPhotoUrl = serverUrl + "/pic/delRealPhoto.do";
    
    /**
     * Target of UploadPointOrRouteRequest, code 59, which also turns on gzip.
     */
    public static final String uploadPointOrRouteUrl = serverUrl + "/user/uploadPointOrRoute.do";
    
    /**
     * Target of GetPointOrLocusRequest, code 58.
     */
    public static final String getPointOrLocusUrl = serverUrl + "/user/getPointOrLocus.do";
    
    /**
     * The three dyn endpoints pair with codes 60 for entries from a start ID, 61 for the paged
     * list and 62 for a single entry by ID.
     */
    public static final String getDynNewUrl = serverUrl + "/dyn/getdynnew.do";
    public static final String getDynListUrl = serverUrl + "/dyn/getdynlist.do";
    public static final String getDynByIdUrl = serverUrl + "/dyn/getdynbyid.do";
    
    public static final String notifyUnCheckUserUrl = serverUrl + "/system/notifyUnCheckUser.do";
    
    public static final String uploadImageUrl = serverUrl + "/system/uploadImage.htm";
    
    
    /**
     * Created per instance with this request as its owner, so it starts with the pv entry that
     * ParamMap puts in. Field initializers run before the constructor body, so the map already
     * exists when the gzip check writes to it. The map is raw, so its keys and values are not
     * typed.
     */
    protected Map headers = new ParamMap(this);

    /**
     * Holds the same value as the sid header, and only setSid assigns it.
     */
    private String sid = null;
    private String sd = null;

    /**
     * isGzipEnabled is called here, while the base part is being built and before any subclass
     * field initializer has run. An override must therefore answer without reading subclass
     * fields, as the two overrides here do by returning a constant true.
     */
    public ApiRequest() {
        if (isGzipEnabled())
            headers.put("Content-Encoding", "gzip");
    }

    /**
     * Stores the session ID and copies it into headers under the key sid. A second call replaces
     * the earlier value. A null argument is kept as a null entry, because HashMap accepts null
     * values.
     */
    public final void setSid(String sid) {
        this.sid = sid;
        headers.put("sid", sid);
    }

    /**
     * Works like setSid but for the sd header, with the same replace-on-repeat and null behaviour.
     */
    public final void setSd(String sd) {
        this.sd = sd;
        headers.put("sd", sd);
    }

    /**
     * Each subclass returns a fixed number, and every subclass here uses a different one.
     * GetDynPageRequest (22) and GetDynRequest (23) share one URL and differ in this code.
     */
    public abstract int getCode();

    /**
     * Character set the request is encoded with. It is UTF-8 unless a subclass overrides this
     * method.
     */
    public String getEncoding() {
        return "UTF-8";
    }

    /**
     * Only the constructor reads this, once. A true result adds Content-Encoding gzip to headers
     * at construction, and this class does not check it again.
     */
    public boolean isGzipEnabled() {
        return false;
    }

    /**
     * Defaults to true for every subclass that does not override it.
     */
    public boolean isSessionRequired() {
        return true;
    }

    /**
     * Returns the live map itself. Entries added later through setSid or setSd therefore also
     * appear in a map obtained earlier.
     */
    public final Map getHeaders() {
        return headers;
    }

    /**
     * Must return a full URL with scheme and host, taken from one of the constants above.
     */
    public abstract String getPath();

}
