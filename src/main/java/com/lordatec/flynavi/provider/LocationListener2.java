package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.FriendLocation;

/**
 * Callbacks arrive on the handler given to setListener; isFirstRequest stays true until a location
 * has been received for the current friend.
 */
public interface LocationListener2 {

    /**
     * 位置更新.
     * 
     * @param isFirstRequest 是否为首次查询
     * @param location 好友位置
     */
    void onLocationUpdated(boolean isFirstRequest, FriendLocation location);

    /**
     * 显示错误信息.
     * 
     * @param isFirstRequest 是否为首次查询
     * @param errorRes 错误类型.
     */
    void onError(boolean isFirstRequest, ProviderError errorRes);

    /** 正在加载数据. */
    void onLoading();

}
