/*
 * Requests a single dyn entry from the getdynbyid endpoint under code 62. It carries an RTMessage
 * field, which is null until assigned.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.RTMessage;

/**
 * @ClassName GetDynByIdRequest
 * @Description 获取指定ID动态数据实体
 */
public final class GetDynByIdRequest extends ApiRequest {
    private RTMessage message;

    public final RTMessage getMessage() {
        return message;
    }

    @Override
    public final int getCode() {
        return 62;
    }

    @Override
    public final String getPath() {
        return getDynByIdUrl;
    }
}
