/*
 * Turns the free-traffic service on or off through uploadFreeService with code 45. It carries a
 * service type and a period as boxed Integers that start null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 打开或关闭免流量服务
 */
public final class UploadFreeServiceRequest extends ApiRequest {
    /** 服务类型*/
    private Integer serviceType;
    /** 时长*/
    private Integer period;

    public final Integer getServiceType() {
        return serviceType;
    }

    @Override
    public final int getCode() {
        return 45;
    }

    @Override
    public final String getPath() {
        return uploadFreeServiceUrl;
    }

    public final Integer getPeriod() {
        return period;
    }
}
