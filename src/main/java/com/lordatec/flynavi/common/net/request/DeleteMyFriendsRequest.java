/*
 * Carries an array of friend IDs to the delete-friends endpoint with code 52. getIds returns the
 * array field itself, which is null by default.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 删除好友数据实体
 */
public final class DeleteMyFriendsRequest extends ApiRequest {
    /** 好友Id数组*/
    private String[] ids;

    public final String[] getIds() {
        return ids;
    }

    @Override
    public final int getCode() {
        return 52;
    }

    @Override
    public final String getPath() {
        return deleteMyFriendsUrl;
    }
}
