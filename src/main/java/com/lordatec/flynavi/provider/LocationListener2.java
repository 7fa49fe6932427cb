package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.FriendLocation;

public interface LocationListener2 {

    /**
     * 位置更新.
     * 
     * @param success 是否为首次查询
     * @param location 好友位置
     */
    void onLocationUpdated(boolean success, FriendLocation location);

    /**
     * 显示错误信息.
     * 
     * @param keepClear 是否已清除过位置信息
     * @param errorRes 错误类型.
     */
    void onError(boolean keepClear, ProviderError errorRes);

    /** 正在加载数据. */
    void onLoading();

}
