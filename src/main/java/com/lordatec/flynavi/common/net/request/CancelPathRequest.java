/*
 * Asks the API server to remove a saved route identified by pathId, which defaults to 0, through
 * the cancelpath endpoint with code 32.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * @ClassName CancelPathRequest
 * @Description 取消保存常用路线请求实体
 */
public final class CancelPathRequest extends ApiRequest {
    /** 收藏的常用路线id*/
    private int pathId;

    public final int getPathId() {
        return pathId;
    }

    @Override
    public final int getCode() {
        return 32;
    }

    @Override
    public final String getPath() {
        return cancelPathUrl;
    }
}
