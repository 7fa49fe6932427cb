/*
 * Builds share links for a POI through a server request, and rebuilds a POI from a received share
 * link. Outgoing shares send the POI and a channel and return the text the server gives back.
 * Incoming links are decoded, their query parameters parsed, and the lng, lat, name and address
 * values copied into a new POI.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.flynavi.common.net.request.ShareChannel;
import com.lordatec.flynavi.common.net.request.ShareUrlRequest;
import com.lordatec.flynavi.common.net.response.NameResponse;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.FlySharePOI;
import com.lordatec.flynavi.model.POI;

/**
 * POI分享辅助类，提供分享生成的功能
 */
public final class PoiShareProvider {

    private Context appContext;

    public PoiShareProvider(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static POI parsePoi(String url) throws NetworkException, ServiceException {
        String name = UriUtils.decodeUrl(url);
        // A link that cannot be decoded is reported as a service error rather than returned as
        // null.
        if (name == null) {
            throw new ServiceException();
        }
        return createPoi(name);
    }

    /**
     * 获取当前POI通过指定类型的渠道的分享内容
     * 
     * @param poi 待分享的POI
     * @param channel 分享渠道
     * @return 拼接好的分享链接
     * @throws ServiceException
     */
    private String requestShareUrl(FlySharePOI poi, ShareChannel channel) throws ServiceException {
        ShareUrlRequest request = new ShareUrlRequest();
        request.setPoi(poi);
        request.setChannel(channel);

        // Each call builds a fresh request provider and uses its alternate-token path; the cast
        // assumes a name response.
        NameResponse response = (NameResponse) new NetRequestProvider(appContext).requestWithAltToken(request);
        return response.getName();
    }

    private static POI createPoi(String sharePoiText) throws ServiceException {
        try {
            Bundle bundle = UriUtils.parseQuery(sharePoiText);
            String strLng = bundle.getString("lng");
            String strLat = bundle.getString("lat");

            // A missing or non-numeric lng or lat makes these conversions throw, and the catch
            // below turns that into a ServiceException, so callers get either a POI with
            // coordinates or that exception.
            double lng = Double.valueOf(strLng);
            double lat = Double.valueOf(strLat);
            POI poi = new POI(lng, lat);
            poi.setTitle(bundle.getString("name"));
            poi.setSnippet(bundle.getString("address"));
            if ("1".equals(bundle.getString("type"))) {
            } else if ("2".equals("type")) {
            }
            return poi;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("create flySharePOI error", e);
        }
    }

    /**
     * The two builders differ only in the channel value passed to requestShareUrl.
     */
    public final String buildSmsShare(FlySharePOI poi) throws ServiceException {
        return requestShareUrl(poi, ShareChannel.SMS);
    }

    public final String buildWeixinShare(FlySharePOI poi) throws ServiceException {
        return requestShareUrl(poi, ShareChannel.WEIXIN);
    }

}
