/*
 * Wraps two traffic queries sent through NetRequestProvider with the alternate token. One returns
 * the live traffic events for a region since a timestamp, and the other returns the detail of one
 * event by id. Each call builds a fresh request and connector, so the class holds only the
 * application context.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.DetailRequest;
import com.lordatec.flynavi.common.http.api.RouteQueryRequest;
import com.lordatec.flynavi.common.net.response.DataResponse;
import com.lordatec.flynavi.common.net.response.GetTrafficEventResponse;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.TrafficEventDetail;

/**
 * 远程服务接口
 */
public final class RemoteProvider {

    private Context context = null;

    public RemoteProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获得最新的实况路况信息
     * 
     * @param provinceCode
     *            - 省份编码
     * @param cityCode
     *            - 城市编码
     * @param sinceTime
     *            - 路况上报时间戳
     * @return
     * */
    public GetTrafficEventResponse queryTrafficEvents(Integer provinceCode, Integer cityCode, Long sinceTime) throws ServiceException {
        RouteQueryRequest queryRequest = new RouteQueryRequest();
        // The city code travels in the request's status field and the province code in its
        // high-priority field.
        queryRequest.setStatus(cityCode);
        queryRequest.setHighPriority(provinceCode);
        queryRequest.setSinceTime(sinceTime);
        NetRequestProvider connector = new NetRequestProvider(context);
        GetTrafficEventResponse response = (GetTrafficEventResponse) connector.requestWithAltToken(queryRequest);
        return response;
    }

    /**
     * 请求某个路况的详情信息
     * 
     * @return
     * @throws ServiceException 数据为空
     */
    public TrafficEventDetail queryDetail(Integer eventId) throws ServiceException {
        DetailRequest request = new DetailRequest();
        request.setEventId(eventId);
        NetRequestProvider connector = new NetRequestProvider(context);
        DataResponse resp = (DataResponse) connector.requestWithAltToken(request);
        // An empty data payload is turned into a ServiceException, so this method never returns
        // null.
        if (resp.getData() == null) {
            throw new ServiceException();
        }
        return resp.getData();
    }

}
