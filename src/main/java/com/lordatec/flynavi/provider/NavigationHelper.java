/*
 * Builds server requests for resource sync and per-config system resources, and fills stored text
 * templates for sharing. requestSync fetches the template and resource sets for a province, city,
 * position and screen size; saveSyncResult then replaces the ResourceStore contents, and later
 * calls to getUrlTemplate, getUrlForItem and the build methods read the new values. Both network
 * calls throw ServiceException when the response is null or its result code is not 1.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.api.GetRTSystemResByIdRequest;
import com.lordatec.flynavi.common.http.api.SyncRequest;
import com.lordatec.flynavi.common.net.response.GetRTResourceResponse;
import com.lordatec.flynavi.common.net.response.GetRTSystemResByIdResponse;
import com.lordatec.flynavi.common.storage.ResourceStore;
import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.RTGeoPoint;

@Deprecated
public final class NavigationHelper {
    private Context context = null;
    private LocalBroadcastManager broadcastManager;
    private ResourceStore urlTemplates = null;

    public NavigationHelper(Context context) {
        this.context = context;
        urlTemplates = new ResourceStore(this.context);
        broadcastManager = LocalBroadcastManager.getInstance(this.context);
    }

    public final GetRTResourceResponse requestSync(Integer provinceCode, Integer cityCode, RTGeoPoint location, int width,
                                                          int height) throws ServiceException {
        SyncRequest request = new SyncRequest();
        request.resetClientVersion();
        request.resetServerVersion();
        request.setProvinceCode(provinceCode);
        request.setCityCode(cityCode);
        request.setLocation(location);
        request.setHeight(height);
        request.setWidth(width);
        // A new NetRequestProvider is created for each call from the stored context.
        GetRTResourceResponse response = (GetRTResourceResponse) new NetRequestProvider(context).requestWithAltToken(request);
        if (response == null || response.getResultCode() != 1) {
            throw new ServiceException();
        } else {
            return response;
        }
    }

    public final GetRTSystemResByIdResponse requestTrafficInfo(ConfigKey configKey, Integer provinceCode, Integer cityCode,
                                                               RTGeoPoint location) throws ServiceException {
        GetRTSystemResByIdRequest request = new GetRTSystemResByIdRequest();
        // Only the numeric code of configKey is sent, and the point is split into separate
        // longitude and latitude fields; a null location throws NullPointerException here.
        request.setConfigId(configKey.getCode());
        request.setProvinceCode(provinceCode);
        request.setCityCode(cityCode);
        request.setLongitude(location.getLongitude());
        request.setLatitude(location.getLatitude());
        GetRTSystemResByIdResponse response = (GetRTSystemResByIdResponse) new NetRequestProvider(context).requestWithAltToken(request);
        if (response == null || response.getResultCode() != 1) {
            throw new ServiceException();
        } else {
            return response;
        }
    }

    public final String getUrlTemplate(MessageTemplate messageTemplate) {
        return urlTemplates.getContentResource(messageTemplate);
    }

    public final String getUrlForItem(ConfigKey configKey) {
        return urlTemplates.getSystemResource(configKey);
    }

    public final String buildCouponUrl(String couponId) {
        MessageTemplate messageTemplate = MessageTemplate.WeiXinCouponUrl;
        String msgTemplate = urlTemplates.getContentResource(messageTemplate);
        // Both placeholders are filled only when the coupon-id placeholder is present, and
        // ${resource} is always set to "2". Example: "id=${couPonsId}&r=${resource}" with id "A7"
        // becomes "id=A7&r=2"; a template without the id placeholder comes back unchanged.
        if (msgTemplate.contains("${couPonsId}")) {
            msgTemplate = msgTemplate.replace("${couPonsId}", couponId)
                    .replace("${resource}", "2");
        }
        return msgTemplate;
    }

    public final String buildRouteGuideUrl(String location, String destination, String distance, String arriveTime,
                                           String traffic, String routeGuide, MessageTemplate messageTemplate) {
        // Each placeholder is replaced only if present, and String.replace fills every occurrence;
        // a null argument for a placeholder that does appear throws NullPointerException.
        String msgTemplate = urlTemplates.getContentResource(messageTemplate);
        if (msgTemplate.contains("${location}")) {
            msgTemplate = msgTemplate.replace("${location}", location);
        }
        if (msgTemplate.contains("${destination}")) {
            msgTemplate = msgTemplate.replace("${destination}", destination);
        }
        if (msgTemplate.contains("${distance}")) {
            msgTemplate = msgTemplate.replace("${distance}", distance);
        }
        if (msgTemplate.contains("${arrive_time}")) {
            msgTemplate = msgTemplate.replace("${arrive_time}", arriveTime);
        }
        if (msgTemplate.contains("${traffic}")) {
            msgTemplate = msgTemplate.replace("${traffic}", traffic);
        }
        if (msgTemplate.contains("${route_guide}")) {
            msgTemplate = msgTemplate.replace("${route_guide}", routeGuide);
        }
        return msgTemplate;
    }

    public final void saveSyncResult(GetRTResourceResponse response) {
        // Clearing first means no resource missing from the new response survives; each set is
        // stored with its version.
        urlTemplates.clearResources();
        urlTemplates.saveContentResources(response.getContentResVer(), response.getContentRes());
        urlTemplates.saveSystemResources(response.getSystemResVer(), response.getSystemRes());
    }
}
