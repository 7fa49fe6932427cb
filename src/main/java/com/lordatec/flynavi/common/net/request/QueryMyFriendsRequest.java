/*
 * Requests one page of the friend list from queryMyFriends under code 49. page starts at 1 by
 * default.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 查询好友分页数据实体
 */
public final class QueryMyFriendsRequest extends ApiRequest {
    /** 分页*/
    private int page = 1;

    public final int getPage() {
        return page;
    }

    @Override
    public final int getCode() {
        return 49;
    }

    @Override
    public final String getPath() {
        return queryMyFriendsUrl;
    }
}
