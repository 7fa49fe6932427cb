package com.lordatec.flynavi.service;

/**
 * 交通事件监听接口，如果要监听路况事件就实现这个接口
 *
 */
public interface TrafficEventListener {

    /**
     * 路况信息更新成功的回调方法
     *
     * @param areaName     区域名称
     * @param trafficIndex 路况指数
     * @param updateTime   更新时间
     */
    void onTrafficUpdate(String areaName, int trafficIndex, long updateTime);
}
